// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo: the menu it shows.
package app.menu;

public class MenuInfo {
    public Message menu;
}
