// Stand-in for Firebase encoders' ObjectEncoder: encodes a value into its context.
package com.google.firebase.encoders;

public interface ObjectEncoder {
    void encode(Object value, Object context);
}
