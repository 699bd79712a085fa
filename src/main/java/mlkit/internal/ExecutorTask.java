/*
 * Holds a Runnable together with the Executor given for it, both fixed at construction.
 */
package mlkit.internal;

import java.util.concurrent.Executor;

public final class ExecutorTask {
   public final Executor executor;
   public final Runnable runnable;

   public ExecutorTask(Runnable runnable, Executor executor){
      this.executor = executor;
      this.runnable = runnable;
   }
}
