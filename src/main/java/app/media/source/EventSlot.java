package app.media.source;

// The window and period an event dispatcher reports for.
public final class EventSlot {
   public final int windowIndex;
   public final PeriodId periodId;

   public EventSlot(int windowIndex, PeriodId periodId) {
      this.windowIndex = windowIndex;
      this.periodId = periodId;
   }
}
