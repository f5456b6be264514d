// Stand-in for Universal Image Loader's BaseImageDownloader under the name R8 merged it into (kind 1): hands on to the served class (5 s connect, 20 s read).
package app.callback;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import loader.StreamLoader;

public final class ResultCallback extends BaseImageDownloader implements StreamLoader {
    public final int kind;

    public ResultCallback(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public InputStream openStream(Object extra, String uri) throws IOException {
        return getStream(uri, extra);
    }
}
