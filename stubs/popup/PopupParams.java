// Stand-in for AndroidX's AlertController.AlertParams under a merged name: view = the custom content view.
package popup;

import android.view.View;

public final class PopupParams {
    public View view;
}
