/*
 * A Kotlin function object called with the pending dynamic-link data or null. It logs the incoming
 * intent data against the resolved link, starts the intro screen with the link as an extra, and
 * finishes the gate so it does not stay on the back stack.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;

import app.push2.AppLog;

import com.jalvebex.app.kwangdongmart.ui.GateActivity;
import com.jalvebex.app.kwangdongmart.ui.IntroActivity;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/** The gate's dynamic-link result: opens IntroActivity with the deep link (none when there is no link data), then closes the gate. */
public final class DeepLinkHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Intent intent;
    public final GateActivity gate;

    public DeepLinkHandler(Intent intent, GateActivity gate) {
        // Arity 1 tells the Kotlin runtime that this lambda takes one argument.
        super(1);
        this.intent = intent;
        this.gate = gate;
    }

    @Override
    public final Object invoke(Object value) {
        Uri deepLink = value != null ? ((PendingDynamicLinkData) value).getLink() : null;
        AppLog.debug("###", "[GateActivity] " + intent.getDataString() + " -> deep link: " + deepLink);
        Intent next = new Intent(gate, IntroActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an intro instance already on the stack and drops what
        // is above it, instead of stacking a second one.
        next.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The extra is put even without a link, as a null string.
        next.putExtra("INTENT_DATA_DEEPLINK_URL", deepLink != null ? deepLink.toString() : null);
        gate.startActivity(next);
        gate.finish();
        return kotlin.Unit.INSTANCE;
    }
}
