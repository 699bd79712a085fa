package app.audio;

/**
 * What a player asks audio focus for. type is the content type of its audio: 1 (speech) is paused
 * rather than ducked when another app ducks it.
 */
public final class AudioFocusRequest {
    public final int type;

    public AudioFocusRequest(int type) {
        this.type = type;
    }
}
