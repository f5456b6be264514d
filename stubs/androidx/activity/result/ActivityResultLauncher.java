// Stand-in for AndroidX's ActivityResultLauncher: a() is launch().
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void a(I input);
}
