/*
 * Wraps a media3 Player and answers each query by reading the player's current state directly. It
 * keeps no state of its own, so every answer reflects the player at call time.
 */
package app.media.analytics;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;

import app.media.player.PlaybackHost;

// Adapts a media3 Player to the calls the analytics tracker makes.
public final class PlayerImpl implements PlaybackHost {
   public final Player player;

   public PlayerImpl(Player player) {
      this.player = player;
   }

   public Timeline getTimeline() {
      return player.getCurrentTimeline();
   }

   @Override
   public int getCurrentPeriodIndex() {
      return player.getCurrentPeriodIndex();
   }

   @Override
   public boolean isPlayingAd() {
      return player.isPlayingAd();
   }
}
