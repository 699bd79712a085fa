/*
 * Runnable posted for HdrImageTestActivity. Kind 0 writes an image-preparation failure message
 * into the status text and refreshes. Any other kind only refreshes the HDR state.
 */
package app.listeners;

import com.talverex.sailboat.setting.HdrImageTestActivity;

public final class HdrTestRunnable implements Runnable {
    public final HdrImageTestActivity activity;
    public final byte kind;

    public HdrTestRunnable(HdrImageTestActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                HdrImageTestActivity activity = this.activity;
                // Skips the update once the activity is destroyed or finishing, because a posted
                // runnable can run after the screen has closed.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.statusText = "图片准备失败，请重新进入此页面。";
                    activity.updateHdrState();
                    return;
                }
                return;
            }
            default: {
                HdrImageTestActivity activity = this.activity;
                activity.updateHdrState();
                return;
            }
        }
    }
}
