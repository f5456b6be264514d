// Stand-in for Firebase encoders' ObjectEncoderContext; the encoders cast to it and call nothing.
package encoder;

public interface EncoderContext {
}
