package app.media.analytics;

import app.media.collector.AnalyticsCollector;

// A queue update posted for the collector that owns it.
public final class AnalyticsTask {
   public final AnalyticsCollector collector;

   public AnalyticsTask(AnalyticsCollector collector) {
      this.collector = collector;
   }
}
