// Stand-in for Material's PasswordToggleEndIconDelegate: its text watcher.
package com.google.android.material.textfield;

public class PasswordToggleEndIconDelegate {
    public EndIconTextWatcher textWatcher;
}
