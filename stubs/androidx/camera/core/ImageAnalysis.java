// Stand-in for CameraX's ImageAnalysis use case: runs its analyzer on each frame, YUV_420_888; with KEEP_ONLY_LATEST the next frame comes once the last one is closed.
package androidx.camera.core;


import java.util.concurrent.Executor;

public final class ImageAnalysis {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    /** ImageAnalysis.Analyzer. */
    public interface Analyzer {
        void analyze(SettableImageProxy image);
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(backpressureStrategy);
        }
    }

    /**
     * Never read; every strategy waits for close here.
     */
    public final int backpressureStrategy;
    public volatile Executor executor;
    public volatile Analyzer analyzer;

    ImageAnalysis(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }
}
