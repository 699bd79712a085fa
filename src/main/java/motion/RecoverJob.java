/*
 * A two-argument coroutine body that runs the task once against the session and returns Unit. It
 * ignores scope and continuation, and stores result and completion without reading them.
 */
package motion;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import session.Session;
import session.SessionTask;

// The job that runs a session's task again after a recoverable failure.
public final class RecoverJob implements Function2 {
   public final Session session;
   public final SessionTask task;
   public final Object result;
   public final Object completion;

   public RecoverJob(Session session, SessionTask task, Object result, Object completion) {
      this.session = session;
      this.task = task;
      this.result = result;
      this.completion = completion;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // Runs synchronously, so an exception from the task reaches the caller directly.
      task.run(session);
      return Unit.INSTANCE;
   }
}
