package app.coroutines;

// A running task that can be cancelled.
public interface Task {
   void cancel();
}
