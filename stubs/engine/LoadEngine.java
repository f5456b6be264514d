// Stand-in for Universal Image Loader's ImageLoaderEngine (package-private in the served jar): the configuration and the two executors that load tasks run on.
package engine;

import java.util.concurrent.ExecutorService;

public class LoadEngine {
    public final EngineConfig config;
    public ExecutorService taskExecutor;
    public ExecutorService cachedExecutor;

    public LoadEngine(EngineConfig config) {
        this.config = config;
        this.taskExecutor = config.taskExecutor;
        this.cachedExecutor = config.cachedExecutor;
    }
}
