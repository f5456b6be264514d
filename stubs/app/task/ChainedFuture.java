// Stand-in for CameraX's FutureChain: a ListenableFuture that a transform completes.
package app.task;

import app.future.FutureHandle;

public class ChainedFuture extends FutureHandle {
}
