/*
 * A Retrofit callback for the version request that is also the click handler of the update prompt
 * it shows. onResponse reads the served version and the installed versionName, and shows a confirm
 * dialog with this object as its confirm listener only when the served version is newer. Failures
 * and empty bodies are only logged. owner is cast to FragmentActivity on both paths.
 */
package network;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.ConfirmDialogFragment;
import app.push2.AppLog;

import com.jalvebex.app.kwangdongmart.R;
import com.jalvebex.app.kwangdongmart.repository.VersionResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MainActivity's version check (kind 28): when the back end serves a newer version than the installed one, it shows
 * the update prompt, whose confirm opens the app's store listing.
 */
public final class VersionCheckCallback implements Callback<VersionResponse>, View.OnClickListener {
    public final int kind;
    public final Object owner;

    public VersionCheckCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
        // The cast runs before the body check, so it applies even to an empty reply.
        FragmentActivity activity = (FragmentActivity) owner;
        VersionResponse body = response.body();
        // Retrofit gives a null body for a non-2xx reply, so that case also ends here, logging
        // only the status code.
        if (body == null || body.version == null) {
            AppLog.debug("###", "[requestVersion] no version: " + response.code());
            return;
        }
        String installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the check stops without a prompt or log.
            return;
        }
        AppLog.debug("###", "[requestVersion] served " + body.version + ", installed " + installed);
        if (isNewer(body.version, installed)) {
            new ConfirmDialogFragment(activity.getString(R.string.update_message), null, null, this, null, true)
                    .showDialog(activity.getSupportFragmentManager(), "update");
        }
    }

    @Override
    public void onFailure(Call<VersionResponse> call, Throwable t) {
        AppLog.debug("###", "[requestVersion] failed: " + t);
    }

    /** The prompt's confirm: the app's store listing. */
    @Override
    public void onClick(View v) {
        FragmentActivity activity = (FragmentActivity) owner;
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    /** Compares dotted version names part by part as numbers; a missing part counts as 0. */
    static boolean isNewer(String served, String installed) {
        // split takes a regex, hence the escaped dot. For example, "1.10" against "1.9" compares
        // 10 with 9 and counts as newer, though a string comparison would order them the other
        // way.
        String[] a = served.trim().split("\\.");
        String[] b = installed.trim().split("\\.");
        // "1.2" against "1.2.0" compares equal throughout and returns false; "1.2.1" against "1.2"
        // returns true at the third part.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // A part that is not a plain integer, such as "2-beta", makes parseInt throw
            // NumberFormatException.
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Equal versions are not newer, so no prompt is shown.
        return false;
    }
}
