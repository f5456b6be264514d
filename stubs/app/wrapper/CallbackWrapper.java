// Stand-in for the library wrapper that Codec's transform puts around a RawCallback.
package app.wrapper;

import app.internal.RawCallback;

public final class CallbackWrapper {
    public final RawCallback callback;

    public CallbackWrapper(RawCallback callback) {
        this.callback = callback;
    }
}
