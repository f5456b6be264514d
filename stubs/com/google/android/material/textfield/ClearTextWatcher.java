// Stand-in for the text watcher of Material's ClearTextEndIconDelegate; it watches nothing here.
package com.google.android.material.textfield;

import android.text.Editable;
import android.text.TextWatcher;

public class ClearTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
