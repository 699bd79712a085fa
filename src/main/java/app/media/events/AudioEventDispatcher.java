package app.media.events;

import android.os.Handler;

// Hands audio events to the listener on the handler's thread; with no handler nothing is sent.
public final class AudioEventDispatcher {

    public interface Listener {
        void onAudioSinkError(Exception e);
    }

    public final Handler handler;
    public final Listener listener;

    public AudioEventDispatcher(Handler handler, Listener listener) {
        this.handler = listener != null ? handler : null;
        this.listener = listener;
    }
}
