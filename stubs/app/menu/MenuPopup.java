// Stand-in for appcompat's CascadingMenuPopup: the flag that makes close() skip the exit animation.
package app.menu;

public class MenuPopup {
    public boolean closeImmediately;
}
