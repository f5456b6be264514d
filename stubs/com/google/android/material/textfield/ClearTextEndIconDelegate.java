// Stand-in for Material's ClearTextEndIconDelegate: its text watcher.
package com.google.android.material.textfield;

public class ClearTextEndIconDelegate {
    public ClearTextWatcher textWatcher;
}
