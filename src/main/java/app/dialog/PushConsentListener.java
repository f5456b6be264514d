/*
 * Handles the confirm click of a push consent dialog. When the dialog is showing and
 * ContextGuard.isReady accepts the context, it stores the checkbox state in the pref_push_allow
 * flag. If the context is a MainActivity, it then opens OnboardingActivity through that activity's
 * resultLauncher, and finally closes the dialog. The PreferenceStore singleton is created on first
 * use, bound to the application's shared preferences.
 */
package app.dialog;

import app.push2.ContextGuard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.jalvebex.app.kwangdongmart.common.BaseApplication;
import com.jalvebex.app.kwangdongmart.ui.MainActivity;
import com.jalvebex.app.kwangdongmart.ui.OnboardingActivity;

import storage.PreferenceStore;

public final class PushConsentListener implements View.OnClickListener {

    public final PlainDialog dialog;
    public final Context context;
    /**
     * Its state is read when the click happens, not when the listener is built.
     */
    public final CheckBox checkBox;

    public PushConsentListener(
            PlainDialog dialog,
            Context context,
            CheckBox checkBox
    ) {
        this.dialog = dialog;
        this.context = context;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {

        // A null view, a dialog that is no longer showing, or a context rejected by isReady makes
        // the click do nothing. No preference is written and the dialog stays as it is.
        if (view != null) {

            if (dialog.isShowing()) {

                if (ContextGuard.isReady(context)) {
                    PreferenceStore instance;

                    // A checked box stores push permission as disallowed.
                    if (checkBox.isChecked()) {

                        // Creates the PreferenceStore singleton if none exists yet, binding it to
                        // the kwangdong_prefs file in private mode through the application
                        // context.
                        instance = PreferenceStore.instance;

                        if (instance == null) {

                            PreferenceStore newInstance = new PreferenceStore(
                                    20,
                                    false
                            );

                            newInstance.preferences =
                                    BaseApplication.Companion.getContext()
                                            .getSharedPreferences(
                                                    "kwangdong_prefs",
                                                    Context.MODE_PRIVATE
                                            );

                            PreferenceStore.instance = newInstance;
                        }

                        // The field is read again after the possible creation, and the null check
                        // guards the write.
                        instance = PreferenceStore.instance;
                        if (instance != null) {
                            instance.putBoolean(Boolean.FALSE, "pref_push_allow");
                        }

                    } else {

                        // An unchecked box goes through the same lazy creation and then stores
                        // push as allowed.
                        instance = PreferenceStore.instance;

                        if (instance == null) {

                            PreferenceStore newInstance = new PreferenceStore(
                                    20,
                                    false
                            );

                            newInstance.preferences =
                                    BaseApplication.Companion.getContext()
                                            .getSharedPreferences(
                                                    "kwangdong_prefs",
                                                    Context.MODE_PRIVATE
                                            );

                            PreferenceStore.instance = newInstance;
                        }

                        instance = PreferenceStore.instance;
                        if (instance != null) {
                            instance.putBoolean(Boolean.TRUE, "pref_push_allow");
                        }
                    }

                    // Onboarding is launched only when the context is a MainActivity. Any other
                    // context skips straight to dismissing.
                    MainActivity mainActivity = null;

                    boolean isMainActivity = context instanceof MainActivity;
                    if (isMainActivity) {
                        mainActivity = (MainActivity) context;
                    }

                    if (mainActivity != null) {

                        Intent intent = new Intent(
                                mainActivity,
                                OnboardingActivity.class
                        );

                        mainActivity.resultLauncher.launch(intent);
                    }

                    // Runs after the write and the launch, so an exception in either leaves the
                    // dialog open.
                    dialog.dismiss();
                }
            }
        }
    }
}
