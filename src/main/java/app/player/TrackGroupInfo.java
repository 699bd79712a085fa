package app.player;

import app.timeline.TimelineInfo;

// A timeline made of one child timeline per media source holder, in holder order.
public final class TrackGroupInfo extends TimelineInfo {
   public final TimelineInfo[] timelines;

   public TrackGroupInfo(TimelineInfo[] timelines) {
      this.timelines = timelines;
      for (TimelineInfo timeline : timelines) {
         periods.putAll(timeline.periods);
      }
   }
}
