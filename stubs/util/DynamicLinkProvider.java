// Stand-in for FirebaseDynamicLinks.getInstance(): get() gives the one com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl.
package util;

import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinksImpl;

public final class DynamicLinkProvider {
    private static FirebaseDynamicLinksImpl instance;

    private DynamicLinkProvider() {}

    public static synchronized FirebaseDynamicLinksImpl get() {
        // Constructs the instance here without needing a default FirebaseApp, unlike the library's
        // getInstance(), which obtains it through FirebaseApp.
        if (instance == null) instance = new FirebaseDynamicLinksImpl();
        return instance;
    }
}
