// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: getLink() is the deep link that a dynamic link resolved to.
package links;

import android.net.Uri;

import deeplinks.DynamicLinkData;

public class DynamicLinkResult {
    public final DynamicLinkData data;

    public DynamicLinkResult(DynamicLinkData data) {
        this.data = data;
    }

    public Uri getLink() {
        return data.deepLink != null ? Uri.parse(data.deepLink) : null;
    }
}
