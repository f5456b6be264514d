// Stand-in for Firebase encoders' ObjectEncoderContext; the encoders cast to it and call nothing.
package com.google.firebase.encoders;

public interface ObjectEncoderContext {
}
