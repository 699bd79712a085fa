package app.camera.quirks;

import app.webbridge.WebAppBridge;

/**
 * A posted task whose kind says what it does with target:
 * 8. nothing: the stop action handed back when a hint cycle had nothing to show.
 * 9. WebAppBridge: closes its WebViewActivity, as the page asked through the bridge.
 */
public final class DispatchTask implements Runnable {
    public final Object target;
    public final byte kind;

    public DispatchTask(byte kind) {
        this(null, kind);
    }

    public DispatchTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9:
                ((WebAppBridge) target).activity.finish();
                return;
            default:
                return;
        }
    }
}
