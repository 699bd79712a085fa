package app.timeline;

import java.util.LinkedHashMap;

// A playlist timeline as a list of periods by uid, each with its window and offset.
public class TimelineInfo {
   public static final TimelineInfo EMPTY = new TimelineInfo();

   public final LinkedHashMap<Object, TimelineWindow> periods = new LinkedHashMap<>();

   public boolean isEmpty() {
      return periods.isEmpty();
   }

   // Copies the period with this uid into window; an unknown uid leaves it cleared.
   public TimelineWindow fillPeriod(Object uid, TimelineWindow window) {
      TimelineWindow period = periods.get(uid);
      window.uid = uid;
      window.windowIndex = period != null ? period.windowIndex : -1;
      window.durationUs = period != null ? period.durationUs : -9223372036854775807L;
      window.positionInWindowUs = period != null ? period.positionInWindowUs : 0L;
      return window;
   }
}
