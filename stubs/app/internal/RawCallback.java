// Stand-in for the library callback that Codec's transform wraps; nothing is called on it here.
package app.internal;

public interface RawCallback {
}
