/*
 * Wraps the single executor that this backend's upload events are delivered on.
 */
package scheduling;

import java.util.concurrent.Executor;

/* 上报后端：事件在它的执行器上投递 */
public final class Backend {
   public final Executor executor;

   public Backend(Executor executor) {
      this.executor = executor;
   }
}
