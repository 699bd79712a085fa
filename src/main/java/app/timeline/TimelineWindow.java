package app.timeline;

// Scratch holder for one period of a timeline: where the period starts in its window.
public final class TimelineWindow {
   public Object uid;
   public int windowIndex;
   public long durationUs;
   public long positionInWindowUs;
}
