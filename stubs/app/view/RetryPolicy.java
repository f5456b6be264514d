// Stand-in for appcompat's CascadingMenuPopup submenu-hover callback as PushDispatchTask names it: its popup.
package app.view;

public class RetryPolicy {
    public Object popup;
}
