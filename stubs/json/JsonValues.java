// Stand-in for the values view of Gson's JsonObject members: first() is the value that comes first in the document.
package json;

import java.util.ArrayList;
import java.util.Collection;

public final class JsonValues extends ArrayList<JsonValue> {
    public JsonValues(Collection<JsonValue> values) {
        super(values);
    }

    public JsonValue first() {
        return get(0);
    }
}
