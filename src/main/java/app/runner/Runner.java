package app.runner;

import androidx.collection.MutableScatterSet;

import app.tasks.TaskHolder;

import kotlinx.coroutines.CoroutineScope;

// Runs tasks while it is active: activeTasks are the tasks started, currentTask the one in
// front; owner is the scope owner, without which nothing is released.
public abstract class Runner {
   public final MutableScatterSet activeTasks = new MutableScatterSet(6);
   public Object owner;
   public TaskHolder currentTask;

   public abstract void start();

   public abstract CoroutineScope scope();

   public abstract void onStopped();

   // Ends a task's work: its running task is cancelled and cleared.
   public void release(TaskHolder holder) {
      if (holder.task != null) {
         holder.task.cancel();
         holder.task = null;
      }
   }
}
