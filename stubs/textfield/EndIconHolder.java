// Stand-in for Material's TextInputLayout end-icon state (EndCompoundLayout): the current end-icon delegate.
package textfield;

public class EndIconHolder {
    public Object delegate;
}
