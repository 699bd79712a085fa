package app.media.player;

// The player as the analytics tracker sees it.
public interface PlaybackHost {
   int getCurrentPeriodIndex();

   boolean isPlayingAd();
}
