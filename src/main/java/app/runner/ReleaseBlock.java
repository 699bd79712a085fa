package app.runner;

import app.tasks.TaskHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// The coroutine block that releases one task of a stopped runner; kind 0 is an active task,
// kind 1 the current one.
public final class ReleaseBlock implements Function2 {
   public final Runner runner;
   public final TaskHolder task;
   public final Object completion;
   public final byte kind;

   public ReleaseBlock(Runner runner, TaskHolder task, Object completion, byte kind) {
      this.runner = runner;
      this.task = task;
      this.completion = completion;
      this.kind = kind;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      runner.release(task);
      return Unit.INSTANCE;
   }
}
