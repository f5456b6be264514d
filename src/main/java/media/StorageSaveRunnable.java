/*
 * A Kotlin no-argument function that saves the bitmap as a PNG named by the current time in
 * milliseconds under a DCIM subfolder. It asks the media scanner to index the file and shows a
 * success or failure toast. Any exception along the way is caught and reported with the failure
 * toast.
 */
package media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import app.push2.AppLog;
import app.ui.JsBridge;

import java.io.File;
import java.io.FileOutputStream;

/**
 * saveImage below API 29, once the storage permissions are granted: writes the bitmap as a PNG
 * to the public DCIM folder, has the media scanner add it, and tells the user.
 */
public final class StorageSaveRunnable extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final JsBridge bridge;
    public final Context context;
    public final Bitmap bitmap;
    public final int kind;

    public StorageSaveRunnable(JsBridge bridge, Context context, Bitmap bitmap, int kind) {
        super(0);
        this.bridge = bridge;
        this.context = context;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "예시상점");
            // The mkdirs result is ignored; if the folder cannot be made, opening the file throws
            // and the failure toast shows.
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".png");
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // Scanning the new path makes the image visible to gallery apps. The callback is null
            // because the result is not awaited.
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            AppLog.showToast(context, "이미지가 저장되었습니다.");
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.showToast(context, "이미지 저장에 실패했습니다.");
        }
        return kotlin.Unit.INSTANCE;
    }
}
