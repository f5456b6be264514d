// Stand-in for Universal Image Loader's DisplayImageOptions and its Builder (the receiver uses one class for both): the default options, decoding with IN_SAMPLE_POWER_OF_2 (code 3) and no EXIF.
package app.imageloader;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class DisplayOptions {
    public Drawable imageForEmptyUri;
    public int imageResForEmptyUri;
    public Drawable imageOnLoading;
    public int imageResOnLoading;
    public boolean isSyncLoading;
    public Handler handler;
    public int imageScaleType = 3;
    public boolean considerExifParams;
    public Object extraForDownloader;
    public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();

    public DisplayOptions() {
    }

    public DisplayOptions(DisplayOptions builder) {
        imageForEmptyUri = builder.imageForEmptyUri;
        imageResForEmptyUri = builder.imageResForEmptyUri;
        imageOnLoading = builder.imageOnLoading;
        imageResOnLoading = builder.imageResOnLoading;
        isSyncLoading = builder.isSyncLoading;
        handler = builder.handler;
        imageScaleType = builder.imageScaleType;
        considerExifParams = builder.considerExifParams;
        extraForDownloader = builder.extraForDownloader;
        decodingOptions = builder.decodingOptions;
    }
}
