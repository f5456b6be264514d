// Stand-in for Material's PasswordToggleEndIconDelegate: its text watcher.
package textfield;

public class ToggleDelegate {
    public EndIconTextWatcher textWatcher;
}
