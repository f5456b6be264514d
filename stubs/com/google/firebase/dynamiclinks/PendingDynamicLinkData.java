// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData: getLink() is the deep link that a dynamic link resolved to.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class PendingDynamicLinkData {
    public final DynamicLinkData data;

    public PendingDynamicLinkData(DynamicLinkData data) {
        this.data = data;
    }

    public Uri getLink() {
        return data.deepLink != null ? Uri.parse(data.deepLink) : null;
    }
}
