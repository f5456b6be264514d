/*
 * An ObjectEncoder used through one shared INSTANCE, whose class initializer builds a FieldTag
 * property descriptor once, when the class loads.
 */
package app.push2;

import app.descriptors.Descriptors;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoSchemaTwo implements ObjectEncoder {
    public static final ProtoSchemaTwo INSTANCE = new ProtoSchemaTwo();

    static {
        Class<FieldTag> firstType = FieldTag.class;
        // The inner FieldTag property holds FieldTagValue(1) and is given tag 2 before the outer
        // FieldTag property wraps it.
        Descriptors.build(Descriptors.property(FieldTag.class,
                Descriptors.withTag(Descriptors.property(firstType, new FieldTagValue(1)), 2)));
    }

    @Override
    public void encode(Object event, Object writer) {
        // The event is checked before the writer is cast to ObjectEncoderContext.
        Descriptors.checkValue(event);
        ObjectEncoderContext context = (ObjectEncoderContext) writer;
        throw null;
    }
}
