package app.periods;

// What a period is prepared with: its start position and whether it is the first of its window.
public final class PeriodConfig {
   public final long startPositionUs;
   public final boolean isFirstInWindow;

   public PeriodConfig(long startPositionUs, boolean isFirstInWindow) {
      this.startPositionUs = startPositionUs;
      this.isFirstInWindow = isFirstInWindow;
   }
}
