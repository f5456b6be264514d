package app.internal;

import app.push2.FieldTag;
import app.push2.FieldTagValue;
import common.ActionIntents;

public final class NestedTypeAdapter3 implements ValueEncoder {
    /**
     * Singleton encoder. The static block nests four property levels, wrapping tags 2, 3 and 4
     * around a FieldTagValue of 1, and keeps nothing.
     */
    public static final NestedTypeAdapter3 INSTANCE = new NestedTypeAdapter3();

    static {
        ActionIntents.build(ActionIntents.withProperty(FieldTag.class,
                ActionIntents.withTag(ActionIntents.withProperty(FieldTag.class,
                ActionIntents.withTag(ActionIntents.withProperty(FieldTag.class,
                ActionIntents.withTag(ActionIntents.withProperty(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object output) {
        ActionIntents.checkValue(value);
        EncoderContext context = (EncoderContext) output;
        throw null;
    }
}
