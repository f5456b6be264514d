package app.push2;

import android.content.Context;

import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * The push library's default app id and its storage-cipher license.
 */
public final class DefaultProjectId {
    private DefaultProjectId() {
    }

    // The app id the push server knows this app by: its package name.
    public static String getDefaultProjectId(Context context) {
        return context.getPackageName();
    }

    /**
     * An alias of getDefaultProjectId.
     */
    public static String read(Context context) {
        return getDefaultProjectId(context);
    }

    // The license ("sn" and "index") that keys the storage cipher. None is shipped with this app,
    // so Codec.initKey takes its no-license path and storage stays unciphered.
    public static HashMap loadProjectMap(Context context) throws FileNotFoundException {
        // Always throws, so every caller has to catch FileNotFoundException to reach the
        // no-license path.
        throw new FileNotFoundException("no push library license in this app");
    }
}
