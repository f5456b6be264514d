// Stand-in for Material's TextInputLayout end-icon state (EndCompoundLayout): the current end-icon delegate.
package com.google.android.material.textfield;

public class EndCompoundLayout {
    public Object delegate;
}
