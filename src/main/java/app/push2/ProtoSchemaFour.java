/*
 * An ObjectEncoder used through one shared INSTANCE, whose class initializer builds a three-level
 * nested FieldTag property descriptor once, when the class loads.
 */
package app.push2;

import app.descriptors.Descriptors;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ProtoSchemaFour implements ObjectEncoder {
    public static final ProtoSchemaFour INSTANCE = new ProtoSchemaFour();

    static {
        Class<FieldTag> firstType = FieldTag.class;
        Class<FieldTag> secondType = FieldTag.class;
        Class<FieldTag> thirdType = FieldTag.class;
        // Built inside out: the innermost FieldTag property holds FieldTagValue(1), and each
        // enclosing level adds a tag (2, then 3, then 4) before the outermost FieldTag property
        // wraps the whole chain.
        Descriptors.build(Descriptors.property(FieldTag.class,
                Descriptors.withTag(Descriptors.property(thirdType,
                        Descriptors.withTag(Descriptors.property(secondType,
                                Descriptors.withTag(Descriptors.property(firstType, new FieldTagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public void encode(Object event, Object writer) {
        // The event goes through Descriptors.checkValue first, then the writer is cast, so a
        // non-ObjectEncoderContext writer throws ClassCastException.
        Descriptors.checkValue(event);
        ObjectEncoderContext context = (ObjectEncoderContext) writer;
        throw null;
    }
}
