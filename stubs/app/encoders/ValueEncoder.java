// Stand-in for Firebase encoders' ObjectEncoder as the ProtoSchema encoders name it.
package app.encoders;

public interface ValueEncoder {
    void accept(Object value, Object context);
}
