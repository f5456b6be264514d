// Stand-in for AppCompat's AppCompatDialog under its shrunk name.
package d;

import android.app.Dialog;
import android.content.Context;

public class t_2 extends Dialog {
    public t_2(Context context, int theme) {
        super(context, theme);
    }
}
