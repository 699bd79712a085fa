package app.media.audio;

import app.media.events.AudioEventDispatcher;

// Delivers one audio event to the dispatcher's listener; kind 4 is an audio sink error.
public final class AudioEventTask implements Runnable {

    private final AudioEventDispatcher dispatcher;
    private final Exception error;
    private final byte kind;

    public AudioEventTask(AudioEventDispatcher dispatcher, Exception error, byte kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 4) {
            dispatcher.listener.onAudioSinkError(error);
        }
    }
}
