// Stand-in for Universal Image Loader's LoadAndDisplayImageTask: under the URI's lock, takes the bitmap from the memory cache, else from the disk cache, else downloads it into the disk cache; decodes it with the configured decoder, caches it in memory, and reports to the listener on the handler.
package app.imageloader;

import android.graphics.Bitmap;
import android.os.Handler;

import java.io.File;
import java.io.InputStream;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.utils.L;

import app.load.LoadRequest;

import imaging.ImageRequest;

public final class LoadTask implements Runnable {
    public String uri;
    public final ImageLoaderEngine engine;
    public final LoadRequest request;
    public final Handler handler;

    public LoadTask(ImageLoaderEngine engine, LoadRequest request, Handler handler) {
        this.engine = engine;
        this.request = request;
        this.handler = handler;
        this.uri = request.uri;
    }

    @Override
    public void run() {
        // Unlike the library's task, there is no check for a cancelled or reused target and no
        // pre-processing, post-processing or display step.
        ImageLoaderConfiguration config = engine.config;
        Bitmap bitmap = null;
        Throwable failure = null;
        request.uriLock.lock();
        try {
            bitmap = config.memoryCache.get(request.memoryCacheKey);
            if (bitmap == null || bitmap.isRecycled()) {
                File file = config.diskCache.get(uri);
                if (file == null || !file.exists() || file.length() == 0) {
                    InputStream in = config.downloader.getStream(uri, request.options.extraForDownloader);
                    try {
                        config.diskCache.save(uri, in, null);
                    } finally {
                        IoUtils.closeSilently(in);
                    }
                    file = config.diskCache.get(uri);
                }
                ImageRequest decoding = new ImageRequest();
                decoding.cacheKey = request.memoryCacheKey;
                decoding.uri = "file://" + file.getAbsolutePath();
                decoding.targetSize = request.targetSize;
                // A load without a view is cropped to the target size (ViewScaleType.CROP).
                decoding.scaleMode = 2;
                decoding.loader = config.downloader;
                decoding.extra = request.options.extraForDownloader;
                decoding.checkExif = request.options.considerExifParams;
                decoding.sampleType = request.options.imageScaleType;
                bitmap = config.decoder.decodeImage(decoding);
                if (bitmap != null) {
                    config.memoryCache.put(request.memoryCacheKey, bitmap);
                }
            }
        } catch (Throwable e) {
            L.e(e);
            failure = e;
            bitmap = null;
        } finally {
            request.uriLock.unlock();
        }
        final Bitmap loaded = bitmap;
        final Throwable error = failure;
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (loaded != null) {
                    request.listener.onLoadingComplete(uri, null, loaded);
                } else {
                    // Every failure, a download exception included, is reported as DECODING_ERROR;
                    // the library reports IO_ERROR, OUT_OF_MEMORY or UNKNOWN for those.
                    request.listener.onLoadingFailed(uri, null, new FailReason(FailReason.FailType.DECODING_ERROR, error));
                }
            }
        };
        if (handler != null) {
            handler.post(report);
        } else {
            report.run();
        }
    }
}
