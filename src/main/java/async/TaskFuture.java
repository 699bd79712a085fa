/*
 * Extends Future with a method that takes a Runnable and the Executor to run it on.
 */
package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface TaskFuture extends Future {
    void execute(Runnable command, Executor executor);
}
