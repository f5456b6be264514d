// Stand-in for appcompat's MenuBuilder: close and item actions.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class MenuBuilder {
    public boolean closed;
    public MenuItem lastItem;
    public int lastFlags;

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }

    /**
     * Only records the call; appcompat would invoke the item.
     */
    public boolean performItemAction(MenuItem item, Object preferredPresenter, int flags) {
        lastItem = item;
        lastFlags = flags;
        return item.isEnabled();
    }
}
