/*
 * Single shared Firebase ObjectEncoder instance. Class loading runs Descriptors.build on two
 * nested FieldTag properties, the inner one holding FieldTagValue(1) and tagged 2.
 */
package app.internal;

import app.push2.FieldTag;
import app.push2.FieldTagValue;
import app.descriptors.Descriptors;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class NestedTypeAdapter1 implements ObjectEncoder {
    public static final NestedTypeAdapter1 INSTANCE = new NestedTypeAdapter1();

    static {
        Descriptors.build(Descriptors.property(FieldTag.class,
                Descriptors.withTag(Descriptors.property(FieldTag.class, new FieldTagValue(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object output) {
        Descriptors.checkValue(value);
        // The value goes through Descriptors.checkValue first; an output that is not an
        // ObjectEncoderContext fails this cast.
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        throw null;
    }
}
