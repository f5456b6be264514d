// Stand-in for Universal Image Loader's DefaultConfigurationFactory.createExecutor under the receiver's name: hands on to the served jar; queue type 1 is FIFO, 2 LIFO.
package app.push2;

import java.util.concurrent.ExecutorService;

public final class ExecutorFactory {
    public static ExecutorService createExecutor(int poolSize, int threadPriority, int queueType) {
        return executors.ExecutorFactory.create(poolSize, threadPriority, queueType);
    }
}
