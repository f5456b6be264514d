// Stand-in for a class R8 merged under a measurement name; PushManager uses it as Universal Image Loader's
// ImageFileInfo (D = image size, E = EXIF orientation). The int is the merged class's kind.
package com.google.android.gms.internal.measurement;

public class g1_2 {
    public final Object D;
    public final Object E;
    public final int kind;

    public g1_2(Object D, Object E, int kind) {
        this.D = D;
        this.E = E;
        this.kind = kind;
    }
}
