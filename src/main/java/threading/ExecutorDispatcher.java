/*
 * Wraps an Executor as a coroutine dispatcher, handing every dispatched block straight to it.
 */
package threading;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

// A coroutine dispatcher that runs blocks on an executor.
public final class ExecutorDispatcher extends CoroutineDispatcher {
   public final Executor executor;

   public ExecutorDispatcher(Executor executor) {
      this.executor = executor;
   }

   @Override
   public void dispatch(CoroutineContext context, Runnable block) {
      // The context is ignored, so every block goes to the same executor.
      executor.execute(block);
   }
}
