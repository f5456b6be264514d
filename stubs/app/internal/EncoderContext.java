// Stand-in for Firebase encoders' ObjectEncoderContext; the encoders cast to it and call nothing.
package app.internal;

public interface EncoderContext {
}
