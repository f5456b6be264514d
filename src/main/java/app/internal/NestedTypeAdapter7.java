/*
 * Single shared Firebase ObjectEncoder instance. Class loading runs Descriptors.build on six
 * nested FieldTag properties, tagged 2, 3, 4, 5 and 6 from the inside out around FieldTagValue(1).
 */
package app.internal;

import app.push2.FieldTag;
import app.push2.FieldTagValue;
import app.descriptors.Descriptors;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class NestedTypeAdapter7 implements ObjectEncoder {
    public static final NestedTypeAdapter7 INSTANCE = new NestedTypeAdapter7();

    static {
        Descriptors.build(Descriptors.property(FieldTag.class,
                Descriptors.withTag(Descriptors.property(FieldTag.class,
                Descriptors.withTag(Descriptors.property(FieldTag.class,
                Descriptors.withTag(Descriptors.property(FieldTag.class,
                Descriptors.withTag(Descriptors.property(FieldTag.class,
                Descriptors.withTag(Descriptors.property(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object output) {
        Descriptors.checkValue(value);
        // The value goes through Descriptors.checkValue first; an output that is not an
        // ObjectEncoderContext fails this cast, so callers must pass a context here.
        ObjectEncoderContext context = (ObjectEncoderContext) output;
        throw null;
    }
}
