package app.playback;

/**
 * The monitor a player's release waits on: whoever holds it is still handing out events, and a
 * waiter enters it once to know that is over.
 */
public final class LockHolder {
}
