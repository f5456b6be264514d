// Stand-in for Kotlin's MatchResult.groupValues list: get(i) is group i of the match.
package app.lang;

import java.util.AbstractList;

import app.support.ValueHolder;

public final class GroupValues extends AbstractList<String> {
    private final ValueHolder result;

    public GroupValues(ValueHolder result) {
        this.result = result;
    }

    @Override
    public int size() {
        return result.match.groupCount() + 1;
    }

    @Override
    public String get(int index) {
        // A group that did not match gives null here; Kotlin's groupValues gives an empty string.
        return result.match.group(index);
    }
}
