package app.media.collector;

import app.media.player.PlaybackHost;
import app.media.tracker.PeriodQueueTracker;

// Collects playback events; the tracker follows which period is playing, reading and current.
public final class AnalyticsCollector {
   public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
   public PlaybackHost player;

   public void setPlayer(PlaybackHost player) {
      this.player = player;
   }
}
