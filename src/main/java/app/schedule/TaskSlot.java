package app.schedule;

import java.util.ArrayList;
import java.util.HashMap;

// The running jobs by key, and the listeners told when one of them has finished.
public final class TaskSlot {
   /** Log tag. */
   public static final String INFO = "TaskSlot";

   public final Object lock = new Object();
   public final ArrayList listeners = new ArrayList();
   private final HashMap<String, TaskRecord> running = new HashMap<>();

   public TaskRecord lookup(String key) {
      return running.get(key);
   }

   public void put(String key, TaskRecord record) {
      running.put(key, record);
   }

   public TaskRecord remove(String key) {
      return running.remove(key);
   }
}
