package app.player;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

import app.reflect.Internals;

/**
 * A renderer event posted to the handler of its event dispatcher, so the listener hears it on the
 * player's application thread. Kind 2 reports a released audio track with its configuration.
 */
public final class PlayerRunnable implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Object value;
    public final byte kind;

    public PlayerRunnable(AudioRendererEventListener.EventDispatcher dispatcher, Object value, byte kind) {
        this.dispatcher = dispatcher;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The dispatcher keeps its listener private; it is set whenever the handler is.
        AudioRendererEventListener listener = (AudioRendererEventListener) Internals.get(dispatcher, "listener");
        switch (kind) {
            case 2:
                listener.onAudioTrackReleased((AudioSink.AudioTrackConfig) value);
                return;
            default:
                return;
        }
    }
}
