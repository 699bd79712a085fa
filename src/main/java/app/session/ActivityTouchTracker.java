/*
 * Sends a throttled "touch_activity" request to the API whenever an activity resumes, but only
 * while a token is stored. register installs one shared instance as application lifecycle
 * callbacks. onActivityResumed wraps the window callback in ActivityWindowCallback and then calls
 * scheduleRefresh. scheduleRefresh sends at once through touchActivity when at least 30 seconds
 * have passed since the last send; otherwise it posts refreshTask on the main-thread handler for
 * the time remaining. touchActivity records the send time and issues a GET through the ApiClient
 * held by the shared ForumClient.
 */
package app.session;



import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.widget.picker.ActionRunnable;
import qrcode.NoOpCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Window;

import com.talverex.sailboat.materialColor;

import java.util.Objects;

public final class ActivityTouchTracker implements Application.ActivityLifecycleCallbacks {
    private static final long REFRESH_INTERVAL_MS = 30 * 1000L;
    /**
     * Sentinel meaning nothing has been sent yet; scheduleRefresh treats it as an endless gap, so
     * the first call sends at once.
     */
    private static final long UNKNOWN_ELAPSED = Long.MIN_VALUE;
    public static ActivityTouchTracker instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActionRunnable refreshTask = new ActionRunnable(this, (byte) 4);
    /**
     * elapsedRealtime of the last touchActivity send, or UNKNOWN_ELAPSED before the first one.
     */
    public long lastTouchTime = UNKNOWN_ELAPSED;
    /**
     * True while a delayed refreshTask is posted, so repeated resumes do not stack more posts.
     */
    public boolean refreshScheduled;

    /**
     * Synchronized together with the instance check, so repeated calls register the callbacks only
     * once.
     */
    public static synchronized void register(materialColor application) {
        if (instance != null) {
            return;
        }
        instance = new ActivityTouchTracker();
        application.registerActivityLifecycleCallbacks(instance);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Window window = activity.getWindow();
        Window.Callback callback = window.getCallback();
        // The type check stops each resume from wrapping an already wrapped window callback again.
        if (!(callback instanceof ActivityWindowCallback)) {
            window.setCallback(new ActivityWindowCallback(this, callback));
        }
        scheduleRefresh();
    }

    public void scheduleRefresh() {
        // Without a token nothing is sent and nothing is scheduled.
        if (TextUtils.isEmpty(app.session.AppSettings.getToken())) {
            return;
        }

        long now = SystemClock.elapsedRealtime();
        long lastTouchTime = this.lastTouchTime;
        // Example: last send at 10000 ms and now 25000 ms gives elapsed 15000, which is below
        // 30000, so the task is posted with a delay of 15000.
        long elapsed = lastTouchTime == UNKNOWN_ELAPSED
                ? Long.MAX_VALUE
                : now - lastTouchTime;
        if (elapsed >= REFRESH_INTERVAL_MS) {
            // The request is due now, so any delayed post is dropped and the flag cleared before
            // sending; this stops a stale post from sending again right after.
            handler.removeCallbacks(refreshTask);
            refreshScheduled = false;
            touchActivity();
            return;
        }

        if (!refreshScheduled) {
            refreshScheduled = true;
            // The delay counts from the last send, not from this call.
            handler.postDelayed(refreshTask, REFRESH_INTERVAL_MS - elapsed);
        }
    }

    public void touchActivity() {
        if (TextUtils.isEmpty(app.session.AppSettings.getToken())) {
            return;
        }

        // The time is stamped before the request is built, so a failed request still counts toward
        // the 30-second throttle.
        lastTouchTime = SystemClock.elapsedRealtime();
        ForumClient forumClient = ForumClient.getInstance();
        NoOpCallback callback = new NoOpCallback((byte) 1);
        // Assumes forumClient.client is an ApiClient2; any other type throws ClassCastException
        // here, outside the try.
        ApiClient service = ((ApiClient2) forumClient.client).client;
        try {
            HttpUrl baseUrl = null;
            try {
                HttpUrl.Builder baseBuilder = new HttpUrl.Builder();
                baseBuilder.parse$okhttp(null, "https://api.example/api/comment.php");
                baseUrl = baseBuilder.build();
            } catch (IllegalArgumentException e) {
                // an unparsable URL leaves baseUrl null
            }
            // An unparsable base URL throws here and is reported through deliverError below, not to
            // the caller.
            Objects.requireNonNull(baseUrl);
            HttpUrl.Builder urlBuilder = baseUrl.newBuilder();
            urlBuilder.addQueryParameter("action", "touch_activity");
            urlBuilder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            HttpUrl url = urlBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            OkHttpClient httpClient = service.client;
            service.requestData(httpClient.newCall(request), callback);
        } catch (Exception e) {
            // Any exception while building or starting the call goes to the callback as an error
            // message instead of to the caller.
            service.deliverError(callback, "刷新活跃状态失败: " + e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
