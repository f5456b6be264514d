/*
 * An ObjectEncoder used through one shared INSTANCE, whose class initializer builds a two-level
 * nested FieldTag property descriptor once, when the class loads.
 */
package app.push2;

import app.descriptors.Descriptors;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoSchemaThree implements ObjectEncoder {
    public static final ProtoSchemaThree INSTANCE = new ProtoSchemaThree();

    static {
        Class<FieldTag> firstType = FieldTag.class;
        Class<FieldTag> secondType = FieldTag.class;
        // Built inside out: the innermost FieldTag property holds FieldTagValue(1), the next level
        // adds tag 2, the next tag 3, and the outermost property wraps the chain.
        Descriptors.build(Descriptors.property(FieldTag.class,
                Descriptors.withTag(Descriptors.property(secondType,
                        Descriptors.withTag(Descriptors.property(firstType, new FieldTagValue(1)), 2)), 3)));
    }

    @Override
    public void encode(Object event, Object writer) {
        // The event is checked through Descriptors before the writer is cast to
        // ObjectEncoderContext.
        Descriptors.checkValue(event);
        ObjectEncoderContext context = (ObjectEncoderContext) writer;
        throw null;
    }
}
