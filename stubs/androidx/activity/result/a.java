// Stand-in for AndroidX's ActivityResult under its shrunk name: i is the result code, j the data.
package androidx.activity.result;

import android.content.Intent;

public final class a {
    public final int i;
    public final Intent j;

    public a(int resultCode, Intent data) {
        this.i = resultCode;
        this.j = data;
    }
}
