/*
 * Enumerates seven player lifecycle states, from IDLE through RELEASED.
 */
package app.live.player;

public enum PlayerState {
    IDLE,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSED,
    ERROR,
    RELEASED
}
