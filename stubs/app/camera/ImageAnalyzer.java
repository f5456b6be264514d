// Stand-in for CameraX's ImageAnalysis use case: runs its analyzer on each frame, YUV_420_888; with KEEP_ONLY_LATEST the next frame comes once the last one is closed.
package app.camera;

import java.util.concurrent.Executor;

public final class ImageAnalyzer {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    /** ImageAnalysis.Analyzer. */
    public interface Analyzer {
        void analyze(CameraImageProxy image);
    }

    public static final class Builder {
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalyzer build() {
            return new ImageAnalyzer(backpressureStrategy);
        }
    }

    public final int backpressureStrategy;
    public volatile Executor executor;
    public volatile Analyzer analyzer;

    ImageAnalyzer(int backpressureStrategy) {
        this.backpressureStrategy = backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }
}
