// Stand-in for Firebase encoders' FieldDescriptor builder under a second renamed name: hands on to
// app.descriptors.Descriptors.
package common;

import java.util.Map;

import app.descriptors.Descriptors;

public final class ActionIntents {
    public static Map withProperty(Class type, Object value) {
        return Descriptors.property(type, value);
    }

    public static Map withTag(Object properties, int tag) {
        return Descriptors.withTag(properties, tag);
    }

    public static Map build(Map properties) {
        return Descriptors.build(properties);
    }

    public static void checkValue(Object value) {
        Descriptors.checkValue(value);
    }
}
