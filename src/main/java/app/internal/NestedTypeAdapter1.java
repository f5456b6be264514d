package app.internal;

import app.push2.FieldTag;
import app.push2.FieldTagValue;
import common.ActionIntents;

/**
 * Singleton encoder. The static block runs once when the class loads, and the built value is not
 * kept.
 */
public final class NestedTypeAdapter1 implements ValueEncoder {
    public static final NestedTypeAdapter1 INSTANCE = new NestedTypeAdapter1();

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
