// Stand-in for appcompat's MenuItemImpl: a MenuItem of the menu.
package app.menu;

import android.view.MenuItem;

public abstract class MenuEntry implements MenuItem {
}
