package app.periods;

import app.playback.PeriodHolder;

// Handles a period's preparation on the playback thread.
public interface PeriodProcessor {
   void process(PeriodHolder periodId, PeriodHolder targetId, PeriodConfig config);
}
