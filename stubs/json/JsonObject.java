// Stand-in for Gson's JsonObject under the push library's name: members is its field map in document order.
package json;

import java.util.Map;

import collection.JsonFieldMap;

public final class JsonObject extends JsonValue {
    public final JsonFieldMap members = new JsonFieldMap();

    public JsonObject(com.google.gson.JsonObject object) {
        super(object);
        for (Map.Entry<String, com.google.gson.JsonElement> entry : object.entrySet()) {
            members.put(entry.getKey(), JsonValue.of(entry.getValue()));
        }
    }

    // The member's value, or null when there is none.
    public JsonValue get(String name) {
        return members.get(name);
    }

    public JsonObject getObject(String name) {
        // Missing member throws; Gson returns null.
        return get(name).asObject();
    }

    public JsonValues values() {
        return new JsonValues(members.values());
    }
}
