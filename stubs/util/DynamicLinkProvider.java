// Stand-in for FirebaseDynamicLinks.getInstance(): get() gives the one deeplinks.DynamicLinkClient.
package util;

import deeplinks.DynamicLinkClient;

public final class DynamicLinkProvider {
    private static DynamicLinkClient instance;

    private DynamicLinkProvider() {}

    public static synchronized DynamicLinkClient get() {
        if (instance == null) instance = new DynamicLinkClient();
        return instance;
    }
}
