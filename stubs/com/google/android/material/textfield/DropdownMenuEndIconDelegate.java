// Stand-in for Material's DropdownMenuEndIconDelegate: its text watcher and the popup state it mirrors.
package com.google.android.material.textfield;

public class DropdownMenuEndIconDelegate {
    public EndIconTextWatcher textWatcher;
    public boolean popupShowing;
    public boolean iconChecked;

    /** Sets the end icon's checked state to the popup's state (setEndIconChecked). */
    public void updatePopupState(boolean showing) {
        iconChecked = showing;
    }
}
