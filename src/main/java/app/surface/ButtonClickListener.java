package app.surface;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.talverex.sailboat.R;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

/**
 * Click listener of a screen's button, its job chosen by kind. Kind 7 is the live-photo sound
 * button of FullScreenImageActivity: it flips autoPlay, which is the sound setting the video
 * player starts with (volume 1 when set, 0 when not), applies it to the running player and
 * shows the matching icon.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final View button;
    public final byte kind;

    public ButtonClickListener(Object target, View button, byte kind) {
        this.target = target;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7: {
                FullScreenImageActivity activity = (FullScreenImageActivity) target;
                boolean soundOn = !activity.autoPlay;
                activity.autoPlay = soundOn;
                float volume = soundOn ? 1.0f : 0.0f;
                MediaPlayer player = activity.mediaPlayer;
                if (player != null) {
                    player.setVolume(volume, volume);
                }
                ((ImageView) button).setImageResource(soundOn ? R.drawable.ic_live_sound_on : R.drawable.ic_live_sound_off);
                return;
            }
            default:
                return;
        }
    }

    /** Runs this listener's click on its button, as a tap on the button would. */
    public void dispatchClick() {
        onClick(button);
    }
}
