// Stand-in for Firebase encoders' ObjectEncoder as the NestedTypeAdapter encoders name it.
package encoder;

public interface ValueEncoder {
    void encode(Object value, Object context);
}
