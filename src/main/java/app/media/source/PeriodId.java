package app.media.source;

import java.util.Objects;

// Identifies one media period of the playlist: the period's uid plus the window sequence it
// was created for.
public final class PeriodId {
   public final Object periodUid;
   public final long windowSequenceNumber;

   public PeriodId(Object periodUid, long windowSequenceNumber) {
      this.periodUid = periodUid;
      this.windowSequenceNumber = windowSequenceNumber;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof PeriodId)) {
         return false;
      }
      PeriodId id = (PeriodId) other;
      return Objects.equals(periodUid, id.periodUid) && windowSequenceNumber == id.windowSequenceNumber;
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(periodUid) * 31 + (int) windowSequenceNumber;
   }
}
