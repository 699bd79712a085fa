package app.media.player;

// Scratch holder for one timeline period, filled by the tracker while it searches.
public final class PeriodInfo {
   public Object uid;
   public int windowIndex;
   public long durationUs;
   public long positionInWindowUs;
}
