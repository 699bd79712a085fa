package app.notifications;

import android.widget.Toast;

import app.text.TextChecks;
import app.upload.ResultCallback;
import app.upload.UploadResult;
import kotlin.jvm.functions.Function1;

/**
 * Result of a notification's like toggle (ReplyNavigationAction opcode 0). On the UI thread, and
 * only while the view is alive, the callback gets the requested like state on success and null on
 * failure, as it does when the notification has no id to like.
 */
public final class ReplyLoadCallback implements ResultCallback, Runnable {
    public final NotificationsView view;
    public final Function1 callback;
    public final boolean enabled;
    public final byte mode;
    public UploadResult result;

    public ReplyLoadCallback(NotificationsView view, Function1 callback, boolean enabled, byte mode) {
        this.view = view;
        this.callback = callback;
        this.enabled = enabled;
        this.mode = mode;
    }

    @Override // app.upload.ResultCallback
    public final void onResult(UploadResult result) {
        this.result = result;
        view.activity.runOnUiThread(this);
    }

    @Override
    public final void run() {
        if (view.isDestroyedOrFinishing()) {
            return;
        }
        if (result.isSuccess()) {
            callback.invoke(Boolean.valueOf(enabled));
            return;
        }
        String error = result.error;
        if (error != null && !TextChecks.isBlank(error)) {
            Toast.makeText(view.activity, error, 0).show();
        }
        callback.invoke(null);
    }
}
