package app.internal;

import app.push2.FieldTag;
import app.push2.FieldTagValue;
import common.ActionIntents;

public final class NestedTypeAdapter4 implements ValueEncoder {
    /**
     * Singleton encoder. The static block nests five property levels with tags 2 through 5 around
     * a FieldTagValue of 1. The built value is not stored.
     */
    public static final NestedTypeAdapter4 INSTANCE = new NestedTypeAdapter4();

    static {
        ActionIntents.build(ActionIntents.withProperty(FieldTag.class,
                ActionIntents.withTag(ActionIntents.withProperty(FieldTag.class,
                ActionIntents.withTag(ActionIntents.withProperty(FieldTag.class,
                ActionIntents.withTag(ActionIntents.withProperty(FieldTag.class,
                ActionIntents.withTag(ActionIntents.withProperty(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object output) {
        ActionIntents.checkValue(value);
        EncoderContext context = (EncoderContext) output;
        throw null;
    }
}
