// Stand-in for Universal Image Loader's ImageDecodingInfo with public fields: what the decoder needs for one image (sampleType is ImageScaleType's ordinal + 1, scaleMode ViewScaleType's).
package imaging;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public final class ImageRequest {
    public String cacheKey;
    public String uri;
    public ImageSize targetSize;
    public int scaleMode;
    public ImageDownloader loader;
    public Object extra;
    public boolean checkExif;
    public int sampleType;
    public BitmapFactory.Options options = new BitmapFactory.Options();
}
