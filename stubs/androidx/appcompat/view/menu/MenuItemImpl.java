// Stand-in for appcompat's MenuItemImpl: a MenuItem of the menu.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public abstract class MenuItemImpl implements MenuItem {
}
