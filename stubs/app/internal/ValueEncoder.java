// Stand-in for Firebase encoders' ObjectEncoder as the NestedTypeAdapter encoders name it.
package app.internal;

public interface ValueEncoder {
    void encode(Object value, Object context);
}
