// Stand-in for appcompat's CascadingMenuPopup submenu-hover callback (its MenuItemHoverListener): its popup.
package androidx.appcompat.widget;

public class MenuItemHoverListener {
    public Object popup;
}
