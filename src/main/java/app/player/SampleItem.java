package app.player;

import app.timeline.TimelineInfo;

// One media source holder of the playlist and the timeline it last reported.
public final class SampleItem {
   public final Object uid;
   public TimelineInfo timeline = TimelineInfo.EMPTY;

   public SampleItem(Object uid) {
      this.uid = uid;
   }
}
