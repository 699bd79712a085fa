/*
 * Has a delegate factory create each thread around a type 1 TrampolineRunnable, which installs a
 * new empty deque in ChatScreen.target before running the task.
 */
package mlkit.internal;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
   public final ThreadFactory delegate;

   public PriorityThreadFactory(ThreadFactory delegate) {
      this.delegate = delegate;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      return this.delegate.newThread(new TrampolineRunnable(runnable, (byte)1));
   }
}
