package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.jalvebex.app.kwangdongmart.ui.CardScanActivity;
import com.jalvebex.app.kwangdongmart.ui.MainActivity;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The page's requests, run on the UI thread: 0 scans a card (camera permission first), 1 picks a
 * contact for the callback (contacts permission first), 2 opens a page in the main WebView, and the
 * two-argument form opens a link in the app that handles it. f() is the step run once granted.
 */
public final class UiTask extends kotlin.jvm.internal.Lambda implements Runnable, kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Context context;
    public final String value;

    public UiTask(int kind, Context context, String value) {
        super(0);
        this.kind = kind;
        this.context = context;
        this.value = value;
    }

    /**
     * Kind 3, handled by the catch-all branch of run().
     */
    public UiTask(Context context, String url) {
        this(3, context, url);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Request code 102. Once camera permission is granted, invoke() launches the card
                // scan with value as its callback.
                BaseActivity.requestPermissionsWithAction((BaseActivity) context,
                        new String[]{Manifest.permission.CAMERA}, 102, this, 8);
                return;
            case 1:
                ((BaseActivity) context).callbackName = value;
                // Request code 101; once granted, invoke() opens the contact picker.
                BaseActivity.requestPermissionsWithAction((BaseActivity) context,
                        new String[]{Manifest.permission.READ_CONTACTS}, 101, this, 8);
                return;
            case 2:
                // A path is taken relative to the home page; a full URL stays as it is.
                String url;
                try {
                    url = new URL(new URL("https://store.example/"), value).toString();
                } catch (MalformedURLException e) {
                    // A value that cannot be resolved, such as one with an unknown scheme, loads
                    // exactly as given.
                    url = value;
                }
                ((MainActivity) context).loadUrl(url);
                return;
            default:
                // Throws ActivityNotFoundException when no app handles the link.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
        }
    }

    @Override
    public Object invoke() {
        BaseActivity activity = (BaseActivity) context;
        // Only kinds 0 and 1 reach invoke through the permission flow; any kind but 0 opens the
        // contact picker.
        if (kind == 0) {
            activity.cardScanLauncher.launch(new Intent(activity, CardScanActivity.class).putExtra("callback", value));
        } else {
            activity.contactsLauncher.launch(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI));
        }
        return kotlin.Unit.INSTANCE;
    }
}
