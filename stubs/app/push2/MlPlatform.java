// Stand-in for ML Kit's platform constants: level is the SDK level the device runs.
package app.push2;

public final class MlPlatform {
    public static final int level = android.os.Build.VERSION.SDK_INT;

    private MlPlatform() {}
}
