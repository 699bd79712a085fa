package app.player;

import android.media.AudioManager;
import android.os.Handler;

import app.login.DispatchRunnable;

/**
 * Receives the platform's focus changes and hands each to the controller on the player's thread
 * (DispatchRunnable kind 5).
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusController controller;
    public final Handler handler;

    public AudioFocusListener(AudioFocusController controller, Handler handler) {
        this.controller = controller;
        this.handler = handler;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        handler.post(new DispatchRunnable(this, focusChange, (byte) 5));
    }
}
