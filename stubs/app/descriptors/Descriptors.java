// Stand-in for Firebase encoders' FieldDescriptor builder as R8 left it in the ML Kit log encoders: property maps
// from annotation type to value, nested under field tags, built once and checked values.
package app.descriptors;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Descriptors {
    /** FieldDescriptor.Builder.withProperty: one annotation type mapped to its value. */
    public static Map property(Class type, Object value) {
        Map properties = new HashMap();
        properties.put(type, value);
        return properties;
    }

    /** Nests a property map under a field tag. */
    public static Map withTag(Object properties, int tag) {
        Map tagged = new HashMap();
        tagged.put(tag, properties);
        return tagged;
    }

    /** FieldDescriptor.Builder.build: an unmodifiable copy. */
    public static Map build(Map properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    /** The encoders' non-null check on the value to encode. */
    public static void checkValue(Object value) {
        if (value == null) {
            throw new NullPointerException("value");
        }
    }
}
