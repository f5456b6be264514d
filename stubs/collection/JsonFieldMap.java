// Stand-in for Gson's LinkedTreeMap (the member map of a JsonObject): names to values in insertion order.
package collection;

import java.util.LinkedHashMap;

import json.JsonValue;

public class JsonFieldMap extends LinkedHashMap<String, JsonValue> {
}
