// Stand-in for Gson's JsonParser under the push library's name: parse() hands on to Gson's JsonParser.parseString.
package common;

import json.JsonValue;

public final class JsonParser {
    private JsonParser() {
    }

    public static JsonValue parse(String text) {
        return JsonValue.of(com.google.gson.JsonParser.parseString(text));
    }
}
