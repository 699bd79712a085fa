package app.media.source;

// Receives a media source's load events for one window and period.
public interface MediaEventListener {
   void onEvent(int windowIndex, PeriodId periodId, LoadData data);
}
