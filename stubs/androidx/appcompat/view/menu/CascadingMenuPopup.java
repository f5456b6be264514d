// Stand-in for appcompat's CascadingMenuPopup: the flag that makes close() skip the exit animation, and its
// CascadingMenuInfo: the menu it shows.
package androidx.appcompat.view.menu;

public class CascadingMenuPopup {
    public boolean closeImmediately;

    public static class CascadingMenuInfo {
        public MenuBuilder menu;
    }
}
