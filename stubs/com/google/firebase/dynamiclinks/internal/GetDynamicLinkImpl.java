// Stand-in for Firebase Dynamic Links' GetDynamicLinkImpl: resolves a dynamic link on the device, to its
// `link` query parameter, else to the URI itself; no link gives a null result.
package com.google.firebase.dynamiclinks.internal;


import android.net.Uri;

import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

public final class GetDynamicLinkImpl {
    public final Object analytics;
    public final String dynamicLink;

    public GetDynamicLinkImpl(Object analytics, String dynamicLink) {
        this.analytics = analytics;
        this.dynamicLink = dynamicLink;
    }

    PendingDynamicLinkData resolve() {
        if (dynamicLink == null || dynamicLink.isEmpty()) return null;
        String deepLink = Uri.parse(dynamicLink).getQueryParameter("link");
        if (deepLink == null || deepLink.isEmpty()) deepLink = dynamicLink;
        // minVersion is fixed at 0 and the click time is resolve time, not server values.
        return new PendingDynamicLinkData(new DynamicLinkData(dynamicLink, deepLink, 0, System.currentTimeMillis()));
    }
}
