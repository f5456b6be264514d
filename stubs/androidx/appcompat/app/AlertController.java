// Stand-in for AndroidX's AlertController: its AlertParams' mView is the custom content view.
package androidx.appcompat.app;

import android.view.View;

public final class AlertController {
    public static final class AlertParams {
        public View mView;
    }
}
