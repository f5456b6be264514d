package app.internal;

import app.push2.FieldTag;
import app.push2.FieldTagValue;
import common.ActionIntents;

public final class NestedTypeAdapter2 implements ValueEncoder {
    /**
     * Singleton encoder. Its static block builds one tagged property level, and the result is
     * discarded.
     */
    public static final NestedTypeAdapter2 INSTANCE = new NestedTypeAdapter2();

    static {
        ActionIntents.build(ActionIntents.withProperty(FieldTag.class,
                ActionIntents.withTag(ActionIntents.withProperty(FieldTag.class, new FieldTagValue(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object output) {
        ActionIntents.checkValue(value);
        EncoderContext context = (EncoderContext) output;
        throw null;
    }
}
