// Stand-in for CameraX's FutureChain: a ListenableFuture that a transform completes.
package androidx.camera.core.impl.utils.futures;

import app.future.FutureHandle;

public class FutureChain extends FutureHandle {
}
