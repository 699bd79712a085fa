package app.schedule;

// One scheduled job in a TaskSlot: the request it came from and the future that reports whether
// it has to be rescheduled.
public final class TaskRecord {
   /** The job's request; UiUtils.resolveItem turns it into the job's Item. */
   public final Object source;

   public TaskRecord(Object source) {
      this.source = source;
   }
}
