// Stand-in for the text watcher of Material's dropdown and password-toggle end-icon delegates, with its delegate.
package com.google.android.material.textfield;

import android.text.Editable;
import android.text.TextWatcher;

public class EndIconTextWatcher implements TextWatcher {
    public Object delegate;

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
