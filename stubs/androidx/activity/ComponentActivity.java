// Stand-in for AndroidX's ComponentActivity: result launchers over startActivityForResult.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public class ComponentActivity extends Activity {
    private final SparseArray<Object[]> launchers = new SparseArray<>();

    /**
     * AndroidX takes the contract first and throws once the activity has started; this stub takes
     * the callback first and never checks.
     */
    public final <I> ActivityResultLauncher<I> registerForActivityResult(final ActivityResultCallback callback, final ActivityResultContract contract) {
        final int requestCode = 0x1000 + launchers.size();
        launchers.put(requestCode, new Object[]{callback, contract});
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                startActivityForResult(contract.createIntent(ComponentActivity.this, input), requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Object[] launcher = launchers.get(requestCode);
        if (launcher != null) {
            ((ActivityResultCallback) launcher[0]).onActivityResult(((ActivityResultContract) launcher[1]).parseResult(resultCode, data));
        }
    }
}
