// Stand-in for the data binding runtime's ViewDataBinding: mapBindings over the ids of a layout.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    public final Object bindingComponent;
    public final View root;
    public Object lifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = bindingComponent;
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(Object lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Puts the root at index 0 and every view whose id viewsWithIds maps at its index. */
    public static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        // Views are matched by id only; the library also maps views by their binding tags and
        // include layouts.
        if (isRoot) {
            bindings[0] = view;
        } else if (view.getId() != View.NO_ID) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /** Runs the pending bindings. */
    public abstract void executeBindings();
}
