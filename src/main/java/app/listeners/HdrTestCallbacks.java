/*
 * Sends boolean results back into HdrImageTestActivity. Kind 0 ignores the value and posts the
 * activity's test runnable to its main handler. Any other kind stores the value as restoredState
 * and refreshes the HDR state.
 */
package app.listeners;

import callback.BooleanCallback;
import app.session.BooleanResultListener;

import com.talverex.sailboat.setting.HdrImageTestActivity;

public final class HdrTestCallbacks implements BooleanResultListener, BooleanCallback {
    public final HdrImageTestActivity activity;
    public final byte kind;

    public HdrTestCallbacks(HdrImageTestActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean granted) {
        switch (kind) {
            case 0: {
                HdrImageTestActivity activity = this.activity;
                // Posting instead of calling the runnable directly defers the test to the
                // handler's thread, after the current callback returns.
                activity.mainHandler.post(activity.testRunnable);
                return;
            }
            default: {
                HdrImageTestActivity activity = this.activity;
                activity.restoredState = granted;
                activity.updateHdrState();
                return;
            }
        }
    }
}
