package app.player;

import android.media.AudioManager;

import app.audio.AudioFocusRequest;

/**
 * Audio focus of one player. state: 0 no focus, 1 focus held, 2 lost for a while, 3 ducked.
 * renderListener reaches the player's controls; it is dropped on release.
 */
public final class AudioFocusController {
    public final AudioManager audioManager;
    public final AudioFocusListener listener;
    public RenderListener renderListener;
    public AudioFocusRequest request;
    public int state;

    public AudioFocusController(AudioManager audioManager, android.os.Handler handler, RenderListener renderListener) {
        this.audioManager = audioManager;
        this.listener = new AudioFocusListener(this, handler);
        this.renderListener = renderListener;
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * Gives the focus back if it is held, and forgets the player.
     */
    public final void release() {
        renderListener = null;
        if (state != 0) {
            audioManager.abandonAudioFocus(listener);
            setState(0);
        }
    }
}
