// Stand-in for AndroidX's FragmentActivity.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private final D_2 fragmentManager = new D_2(this);

    public D_2 getSupportFragmentManager() {
        return fragmentManager;
    }
}
