/*
 * Single shared Firebase ObjectEncoder instance. Class loading runs Descriptors.build on three
 * nested FieldTag properties, tagged 2 and 3 from the inside out around FieldTagValue(1).
 */
package app.internal;

import app.push2.FieldTag;
import app.push2.FieldTagValue;
import app.descriptors.Descriptors;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class NestedTypeAdapter8 implements ObjectEncoder {
    public static final NestedTypeAdapter8 INSTANCE = new NestedTypeAdapter8();

    static {
        Descriptors.build(Descriptors.property(FieldTag.class,
                Descriptors.withTag(Descriptors.property(FieldTag.class,
                Descriptors.withTag(Descriptors.property(FieldTag.class, new FieldTagValue(1)), 2)), 3)));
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
