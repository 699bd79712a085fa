package app.player;

// One batch of playback info updates: how many queued updates it settles, and the discontinuity
// and ready-change it carries.
public final class ChunkInfo {
   public PlaybackState playbackState;
   public int updateCount;
   public boolean hasDiscontinuity;
   public int discontinuityCode;
   public boolean hasReadyChange;
   public int readyChangeReason;

   public ChunkInfo(PlaybackState playbackState) {
      this.playbackState = playbackState;
   }
}
