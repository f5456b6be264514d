/*
 * Wraps a view's WindowId so that views in the same window compare equal as keys, with equals and
 * hashCode both delegating to it.
 */
package app.transition;

import android.view.View;
import android.view.WindowId;

public final class WindowIdKey {

    public final WindowId windowId;

    public WindowIdKey(View view) {
        // Read once here; a detached view yields null, which equals and hashCode dereference, so
        // the view needs to be attached.
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof WindowIdKey) {
            WindowIdKey key = (WindowIdKey) o;
            return key.windowId.equals(windowId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
