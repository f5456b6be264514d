package app.internal;

import app.push2.FieldTag;
import app.push2.FieldTagValue;
import common.ActionIntents;

public final class NestedTypeAdapter5 implements ValueEncoder {
    /**
     * Singleton encoder. It runs a five-level nested property build once at class load, tagging
     * levels 2 to 5, and discards the result.
     */
    public static final NestedTypeAdapter5 INSTANCE = new NestedTypeAdapter5();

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
