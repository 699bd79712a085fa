/*
 * Holds an immutable snapshot of playback (timeline, playing period, positions); PlayerControls
 * compares the old and new snapshots to decide which change events to post.
 */
package app.player;

import app.playback.PeriodHolder;
import app.timeline.TimelineInfo;

// A snapshot of playback: timeline, playing period and positions.
public final class PlaybackState {
   public final TimelineInfo timeline;
   /**
    * Its periodUid tells whether the item changed, and a higher windowSequenceNumber on the same
    * uid marks a repeat.
    */
   public final PeriodHolder periodId;
   public final long positionUs;
   public final long startPositionUs;

   public PlaybackState(TimelineInfo timeline, PeriodHolder periodId, long positionUs, long startPositionUs) {
      this.timeline = timeline;
      this.periodId = periodId;
      this.positionUs = positionUs;
      this.startPositionUs = startPositionUs;
   }
}
