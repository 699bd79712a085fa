package app.media.tracker;

import androidx.media3.common.Timeline;

import app.media.analytics.PlayerImpl;
import app.media.player.PeriodInfo;
import app.media.player.PlaybackHost;
import app.media.queue.ImmutableItems;
import app.media.source.PeriodId;

import java.util.HashMap;
import java.util.Map;

// Follows the player's period queue: the playing period (queue head), the reading period and
// the period the player reports as current.
public final class PeriodQueueTracker {
   public Object queue = ImmutableItems.of();
   public Object playingPeriod;
   public Object readingPeriod;
   public Object currentPeriod;
   public final Object period = new PeriodInfo();
   /** The timeline each known period was last seen in. */
   public final Map<PeriodId, Timeline> timelines = new HashMap<>();

   /**
    * The queued period the player is at: the one whose uid is the player's current period in
    * the playing period's timeline, or the playing period when nothing else matches.
    */
   public static PeriodId findCurrent(PlaybackHost player, ImmutableItems queue, PeriodId playing, PeriodInfo period) {
      if (player instanceof PlayerImpl) {
         Timeline timeline = ((PlayerImpl) player).getTimeline();
         int index = player.getCurrentPeriodIndex();
         if (!timeline.isEmpty() && index >= 0 && index < timeline.getPeriodCount()) {
            Object uid = timeline.getUidOfPeriod(index);
            period.uid = uid;
            period.windowIndex = index;
            for (int i = 0; i < queue.size(); i++) {
               PeriodId id = (PeriodId) queue.get(i);
               if (uid.equals(id.periodUid)) {
                  return id;
               }
            }
         }
      }
      return queue.isEmpty() ? null : playing;
   }

   /** Records the timeline for each tracked period that the timeline still holds. */
   public void updateTimelines(Timeline timeline) {
      timelines.clear();
      ImmutableItems items = (ImmutableItems) queue;
      for (int i = 0; i < items.size(); i++) {
         add((PeriodId) items.get(i), timeline);
      }
      add((PeriodId) playingPeriod, timeline);
      add((PeriodId) readingPeriod, timeline);
      add((PeriodId) currentPeriod, timeline);
   }

   private void add(PeriodId id, Timeline timeline) {
      if (id != null && timeline.getIndexOfPeriod(id.periodUid) != -1) {
         timelines.put(id, timeline);
      }
   }
}
