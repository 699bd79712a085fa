package app.playback;

import java.util.Objects;

// Identifies a media period: its uid, the window sequence it belongs to and, for an ad, the
// ad group and the ad in it (-1 when it is content).
public final class PeriodHolder {
   public final Object periodUid;
   public final long windowSequenceNumber;
   public final int adGroupIndex;
   public final int adIndexInAdGroup;

   public PeriodHolder(Object periodUid, long windowSequenceNumber, int adGroupIndex, int adIndexInAdGroup) {
      this.periodUid = periodUid;
      this.windowSequenceNumber = windowSequenceNumber;
      this.adGroupIndex = adGroupIndex;
      this.adIndexInAdGroup = adIndexInAdGroup;
   }

   public PeriodHolder(Object periodUid, long windowSequenceNumber) {
      this(periodUid, windowSequenceNumber, -1, -1);
   }

   public boolean isAdGroup() {
      return adGroupIndex != -1;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof PeriodHolder)) {
         return false;
      }
      PeriodHolder id = (PeriodHolder) other;
      return Objects.equals(periodUid, id.periodUid) && windowSequenceNumber == id.windowSequenceNumber
            && adGroupIndex == id.adGroupIndex && adIndexInAdGroup == id.adIndexInAdGroup;
   }

   @Override
   public int hashCode() {
      return Objects.hash(periodUid, windowSequenceNumber, adGroupIndex, adIndexInAdGroup);
   }
}
