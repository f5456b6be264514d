// Stand-in for Gson's JsonElement under the push library's name: wraps a Gson element and hands each call on to it.
package json;

import com.google.gson.JsonElement;

public class JsonValue {
    public final JsonElement element;

    public JsonValue(JsonElement element) {
        this.element = element;
    }

    public static JsonValue of(JsonElement element) {
        return element != null && element.isJsonObject() ? new JsonObject(element.getAsJsonObject()) : new JsonValue(element);
    }

    public JsonObject asObject() {
        return new JsonObject(element.getAsJsonObject());
    }

    public String asString() {
        return element.getAsString();
    }

    public long asLong() {
        return element.getAsLong();
    }

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
