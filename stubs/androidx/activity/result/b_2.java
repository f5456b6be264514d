// Stand-in for AndroidX's ActivityResultCallback under its shrunk name: b() is onActivityResult().
package androidx.activity.result;

public interface b_2 {
    void b(Object result);
}
