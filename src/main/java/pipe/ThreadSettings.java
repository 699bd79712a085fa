package pipe;

import threading.ExecutorDispatcher;

// Where the pipe runs its work; flags says which of its threads use the dispatcher.
public final class ThreadSettings {
   public final ExecutorDispatcher dispatcher;
   public final int flags;

   public ThreadSettings(ExecutorDispatcher dispatcher, int flags) {
      this.dispatcher = dispatcher;
      this.flags = flags;
   }
}
