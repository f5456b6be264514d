/*
 * Routes each launch: if the app is blocked, it only shows a dialog; if the launch intent has an
 * action, it resolves a Firebase Dynamic Link; otherwise it goes straight to IntroActivity. On the
 * link path, link data already stored in the intent extras wins over the network lookup, because
 * it is wrapped in an already completed task. Success and failure both end in a DeepLinkHandler
 * built from the same intent. The local pendingDone is both the wrapped link data and a marker:
 * once it is non-null, this activity does not start IntroActivity itself.
 */
package com.jalvebex.app.kwangdongmart.ui;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.dynamiclinks.internal.GetDynamicLinkImpl;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.push2.AppLog;
import util.DynamicLinkProvider;
import com.google.android.gms.tasks.Tasks;

import app.ui.BaseActivity;
import app.ui.SuccessListenerAdapter;

import com.jalvebex.app.kwangdongmart.R;

import kotlin.Unit;

import com.google.android.gms.tasks.Task;

import listeners.ActivityClickListener;
import listeners.DeepLinkHandler;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class GateActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When blocked, only the dialog is shown and the method returns, so no link lookup or
        // forwarding happens here.
        if (AppLog.isBlocked()) {
            showMessageDialog(getString(R.string.pop_title), getString(R.string.pop_body),
                    new ActivityClickListener(this, 0)
            );
            return;
        }

        Intent caughtIntent = getIntent();
        Object pendingDone = null;
        if (caughtIntent != null) {
            String action = caughtIntent.getAction();
            // An empty action counts as no action, so such an intent skips link handling and goes
            // to IntroActivity.
            if (action == null || action.length() <= 0) action = null;
            if (action != null) {
                FirebaseDynamicLinksImpl client = DynamicLinkProvider.get();
                String fallback = caughtIntent.getDataString();
                // The intent's data string is passed as the link to resolve; the task started
                // below is only used when the extras carry no link data.
                GetDynamicLinkImpl request = new GetDynamicLinkImpl(client.analytics, fallback);
                Task pendingLink = client.api.execute(1, request);

                // Link data handed over directly in the intent extras
                Parcelable.Creator<DynamicLinkData> creator = DynamicLinkData.CREATOR;
                byte[] linkBytes = caughtIntent.getByteArrayExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
                SafeParcelable parcelable;
                if (linkBytes == null) {
                    parcelable = null;
                } else {
                    Preconditions.checkNotNull(creator);
                    Parcel parcel = Parcel.obtain();
                    // unmarshall leaves the read position at the end of the data, so it is rewound
                    // to 0 before the creator reads the object.
                    parcel.unmarshall(linkBytes, 0, linkBytes.length);
                    parcel.setDataPosition(0);
                    parcelable = creator.createFromParcel(parcel);
                    // The parcel goes back to the pool only after the object has been built from
                    // it.
                    parcel.recycle();
                }
                DynamicLinkData linkData = (DynamicLinkData) parcelable;
                if (linkData != null) {
                    pendingDone = new PendingDynamicLinkData(linkData);
                }
                // Example: extras hold link bytes, so linkData is non-null, pendingDone wraps it,
                // and the listeners see that value at once; with no bytes they wait on the lookup
                // task.
                Task linkTask = pendingDone != null ? Tasks.forResult(pendingDone) : pendingLink;
                linkTask.addOnSuccessListener(this,
                    new SuccessListenerAdapter(new DeepLinkHandler(caughtIntent, this), 2));
                // A link that cannot be resolved goes on without a deep link.
                linkTask.addOnFailureListener(this, e -> new DeepLinkHandler(caughtIntent, this).invoke(null));
                // Set unconditionally so that the check below always skips the IntroActivity start
                // once the link path has run, even when no link data was found.
                pendingDone = Unit.INSTANCE;
            }
        }

        if (pendingDone == null) {
            Intent nextGate = new Intent(this, IntroActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing IntroActivity and clears anything above
            // it, instead of stacking a new copy.
            nextGate.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                              Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(nextGate);
            // Finishing keeps this gate out of the back stack.
            finish();
        }
    }
}
