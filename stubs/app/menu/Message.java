// Stand-in for appcompat's MenuBuilder as PushDispatchTask names it: close and item actions.
package app.menu;

import android.view.MenuItem;

public class Message {
    public boolean closed;
    public MenuItem lastItem;
    public int lastFlags;

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }

    public boolean performItemAction(MenuItem item, Object preferredPresenter, int flags) {
        lastItem = item;
        lastFlags = flags;
        return item.isEnabled();
    }
}
