package click;

import android.view.View;

import com.talverex.sailboat.setting.HdrImageTestActivity;

/**
 * Click on the HDR test screen's preview image (kind 7): the preview and its status texts are
 * checked again against the current display and setting.
 */
public final class AttachStateListener implements View.OnClickListener {
    public final HdrImageTestActivity activity;
    public final byte kind;

    public AttachStateListener(HdrImageTestActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.updateHdrState();
    }
}
