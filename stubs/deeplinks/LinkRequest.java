// Stand-in for Firebase Dynamic Links' GetDynamicLinkImpl: resolves a dynamic link on the device, to its
// `link` query parameter, else to the URI itself; no link gives a null result.
package deeplinks;

import android.net.Uri;

import links.DynamicLinkResult;

public final class LinkRequest {
    public final Object analytics;
    public final String dynamicLink;

    public LinkRequest(Object analytics, String dynamicLink) {
        this.analytics = analytics;
        this.dynamicLink = dynamicLink;
    }

    DynamicLinkResult resolve() {
        if (dynamicLink == null || dynamicLink.isEmpty()) return null;
        String deepLink = Uri.parse(dynamicLink).getQueryParameter("link");
        if (deepLink == null || deepLink.isEmpty()) deepLink = dynamicLink;
        return new DynamicLinkResult(new DynamicLinkData(dynamicLink, deepLink, 0, System.currentTimeMillis()));
    }
}
