// Stand-in for Material's ClearTextEndIconDelegate: its text watcher.
package textfield;

public class ClearTextDelegate {
    public ClearTextWatcher textWatcher;
}
