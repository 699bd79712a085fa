package app.appversions;

import android.content.Context;
import android.os.SystemClock;

import java.util.List;

import kotlin.Result;

/**
 * Posted to UpdateChecker.mainHandler with the parsed update list of a check (kind 1), or a
 * Result.Failure when the reply could not be parsed. Only the check still current for this
 * context and token changes the state.
 */
public final class AppUpdateCheckTask implements Runnable {

    public final byte kind;
    public final int requestId;
    public final Context context;
    public final Object result;
    public final String token;

    public AppUpdateCheckTask(byte kind, int requestId, Context context, Object result, String token) {
        this.kind = kind;
        this.requestId = requestId;
        this.context = context;
        this.result = result;
        this.token = token;
    }

    @Override
    public final void run() {
        if (!UpdateChecker.isCurrent(this.context, this.token, this.requestId)) {
            return;
        }
        // A failed parse keeps the items shown before and reports the error.
        if (this.result instanceof Result.Failure) {
            UpdateChecker.setState(ListState.copy(UpdateChecker.state, null, false, "检查更新失败，请重试", 1));
            return;
        }
        // The check counts from now, so check() reuses this list for the next five minutes.
        UpdateChecker.lastLoadedTime = SystemClock.elapsedRealtime();
        UpdateChecker.setState(new ListState((List) this.result, false, true, null));
    }
}
