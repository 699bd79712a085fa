/*
 * Tracks, per stream, a running total and how much of it has been acknowledged, holding
 * acknowledged no greater than total. update() adds non-negative deltas under the receiver's
 * monitor, getUnacknowledged() reads the difference under the same lock, and toString() prints all
 * three values.
 */
package stream.window;

public final class WindowCounter {
   /**
    * Carried only into toString(); it plays no part in the arithmetic.
    */
   public final int streamId;
   /**
    * Grows only through update(), since negative deltas are rejected; direct writes to these
    * public fields skip the lock and the checks.
    */
   public long total;
   public long acknowledged;

   public WindowCounter(int streamId) {
      this.streamId = streamId;
   }

   /**
    * Static, so it locks the receiver passed in; a null receiver throws NullPointerException at
    * the synchronized statement, after the flags are applied.
    */
   public static void update(WindowCounter receiver, long totalDelta, long acknowledgedDelta, int flags) {
      // Bit 1 and bit 2 of flags reset the matching delta to 0.
      if ((flags & 1) != 0) {
         totalDelta = 0L;
      }

      if ((flags & 2) != 0) {
         acknowledgedDelta = 0L;
      }

      synchronized (receiver) {
         // A negative delta throws before any field changes, so these two failures leave the
         // counter untouched.
         boolean totalOk = totalDelta >= 0L;
         if (!totalOk) {
            throw new IllegalStateException("Check failed.");
         } else {
            boolean acknowledgedOk = acknowledgedDelta >= 0L;
            if (!acknowledgedOk) {
               throw new IllegalStateException("Check failed.");
            } else {
               // The sums are stored before the invariant is checked: with total 100 and
               // acknowledged 40, deltas 0 and 70 give acknowledged 110 > 100, which throws with
               // both fields already updated.
               receiver.total += totalDelta;
               receiver.acknowledged += acknowledgedDelta;
               long total = receiver.total;
               long acknowledged = receiver.acknowledged;
               boolean valid = total >= acknowledged;
               if (!valid) {
                  throw new IllegalStateException("Check failed.");
               }
            }
         }
      }
   }

   /**
    * Synchronized so total and acknowledged are read as a pair consistent with update(); the
    * result is never negative while the invariant holds.
    */
   public final synchronized long getUnacknowledged() {
      return this.total - this.acknowledged;
   }

   @Override
   public final String toString() {
      return "WindowCounter(streamId=" + this.streamId + ", total=" + this.total + ", acknowledged=" + this.acknowledged + ", unacknowledged=" + this.getUnacknowledged() + ")";
   }
}
