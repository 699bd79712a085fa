package player;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * An event the player sends to each of its Player.Listeners. Kind 1 (the one sent) reports the new
 * skip-silence flag.
 */
public final class PlayerEvent implements ListenerSet.Event {
    public final byte kind;
    public final boolean value;

    public PlayerEvent(byte kind, boolean value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onSkipSilenceEnabledChanged(value);
    }
}
