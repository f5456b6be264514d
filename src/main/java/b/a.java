package b;

import android.view.accessibility.AccessibilityNodeInfo;

public final class a {
    public final Object a;

    public a(Object info) {
        this.a = info;
    }

    public static a a(
            boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new a(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                        rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }
}
