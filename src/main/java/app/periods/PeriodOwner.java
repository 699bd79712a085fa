package app.periods;

import app.playback.PeriodHolder;

// A media period and the id it was created for.
public class PeriodOwner {
   public final PeriodHolder periodId;

   public PeriodOwner(PeriodHolder periodId) {
      this.periodId = periodId;
   }
}
