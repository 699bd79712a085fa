package app.hdr;

import android.hardware.display.DisplayManager;

import com.talverex.sailboat.setting.HdrImageTestActivity;

/**
 * Display listener of the HDR test screen (kind 1): any added, removed or changed display can
 * change the HDR support and ratio, so the screen's state is rebuilt.
 */
public final class HdrStateCache implements DisplayManager.DisplayListener {
    public final HdrImageTestActivity activity;
    public final byte kind;

    public HdrStateCache(HdrImageTestActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
        activity.updateHdrState();
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        activity.updateHdrState();
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        activity.updateHdrState();
    }
}
