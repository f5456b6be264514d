// Stand-in for Universal Image Loader's DefaultConfigurationFactory.createExecutor: hands on to the served jar; queue type 1 is FIFO, 2 LIFO.
package executors;

import java.util.concurrent.ExecutorService;

import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class ExecutorFactory {
    public static ExecutorService create(int poolSize, int threadPriority, int queueType) {
        return (ExecutorService) DefaultConfigurationFactory.createExecutor(poolSize, threadPriority,
                queueType == 2 ? QueueProcessingType.LIFO : QueueProcessingType.FIFO);
    }
}
