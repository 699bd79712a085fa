/*
 * Shows an app-wide emergency notice as a dialog over the activity in the foreground. After
 * install registers the single instance as activity lifecycle callbacks, it tracks the resumed
 * activity through weak references and posts a task one second after each resume. fetchNotice
 * throttles network requests for the notice JSON. validateNotice screens the cached copy loaded at
 * construction. showNotice displays a valid, active, unexpired revision in at most one dialog at a
 * time, and skips a revision already stored as seen in preferences.
 */
package app.session;

import okhttp3.Call;

import okhttp3.OkHttpClient;

import app.upload.TaggedDispatcher;

import app.sheet.ConfirmDialog;

import app.action.Action;

import app.base.BaseActivity;

import app.emoji2.BackgroundTask;

import app.community.feed.ClickHandler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talverex.sailboat.materialColor;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import okhttp3.Request;


public final class EmergencyNotice implements Application.ActivityLifecycleCallbacks {
    /**
     * Set only by install, and never cleared in this class once set.
     */
    public static EmergencyNotice instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final OkHttpClient client;
    public final SharedPreferences prefs;
    /**
     * Posted on the main handler one second after each resume and removed on pause, so at most one
     * run is pending.
     */
    public final Action showRunnable = new Action(this, (byte) 1);

    /**
     * Weak references let tracked activities be garbage collected even though this object lives as
     * long as the application.
     */
    public WeakReference currentActivity = new WeakReference(null);
    public JSONObject notice;
    /**
     * Long.MIN_VALUE means nothing has been fetched yet. fetchNotice tests for it before
     * subtracting, because now minus MIN_VALUE would overflow.
     */
    public long lastFetchTime = Long.MIN_VALUE;
    /**
     * Set to true when a request is enqueued. While it stays true, fetchNotice returns without
     * sending anything.
     */
    public boolean fetching;
    public ConfirmDialog dialog;
    public WeakReference dialogActivity = new WeakReference(null);
    /**
     * Non-null while a dialog from this class exists. It blocks any further dialog until that
     * dialog's activity is destroyed.
     */
    public String shownRevision;

    public EmergencyNotice(materialColor application) {
        // With these settings a notice fetch fails within a few seconds instead of retrying or
        // following redirects.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(4L, TimeUnit.SECONDS);
        builder.readTimeout(4L, TimeUnit.SECONDS);
        builder.writeTimeout(8L, TimeUnit.SECONDS);
        builder.followRedirects(false);
        builder.retryOnConnectionFailure(false);
        builder.followSslRedirects(false);
        this.client = builder.build();
        prefs = application.getSharedPreferences("sailboat.emergency", Context.MODE_PRIVATE);
        try {
            // The default "{}" has no schema_version, so validateNotice returns null for it.
            // Malformed JSON ends in the catch block, so in both cases notice stays null.
            String content = prefs.getString("notice", "{}");
            JSONObject cached = new JSONObject(content);
            notice = validateNotice(System.currentTimeMillis() / 1000L, cached);
        } catch (Exception | StackOverflowError ignored) {
            notice = null;
        }
    }

    /**
     * Synchronized and idempotent: a second call returns without creating or registering another
     * instance, so each lifecycle event reaches one callback object.
     */
    public static synchronized void install(materialColor application) {
        if (instance != null) {
            return;
        }
        instance = new EmergencyNotice(application);
        application.registerActivityLifecycleCallbacks(instance);
    }

    /**
     * Returns data unchanged when every check passes, otherwise null. It requires schema_version
     * 1, a Boolean active, a revision of exactly 32 lowercase hex digits and one of four
     * severities.
     */
    public static JSONObject validateNotice(long now, JSONObject data) {
        if (data.optInt("schema_version") != 1
                || !(data.opt("active") instanceof Boolean)
                || !data.optString("revision").matches("[a-f0-9]{32}")
                || !data.optString("severity").matches("maintenance|degraded|outage|resolved")) {
            return null;
        }
        Object createdValue = data.opt("updated_at");
        Object expiresValue = data.opt("expires_at");
        if (!(createdValue instanceof Number) || !(expiresValue instanceof Number)) {
            return null;
        }
        long created = data.optLong("updated_at");
        long expires = data.optLong("expires_at");
        // Timestamps are Unix seconds. Numbers parsed as Double (e.g. 1.5) are rejected.
        // updated_at may be at most 60 s ahead of now, and expires_at must be after updated_at and
        // within 7 days (604800 s) of both now and updated_at. Active notices must also be
        // unexpired and carry a non-blank title of at most 80 chars and a message of at most 4000
        // chars. Example: now=1000, updated_at=900, expires_at=2000 passes, but expires_at=1000
        // fails when active.
        if (createdValue instanceof Double || expiresValue instanceof Double
                || created < 0
                || created > now + 60
                || (data.optBoolean("active") && expires <= now)
                || expires > now + 7L * 24 * 60 * 60
                || expires <= created
                || expires - created > 7L * 24 * 60 * 60
                || (data.optBoolean("active")
                && (!(data.opt("title") instanceof String)
                || !(data.opt("message") instanceof String)
                || data.optString("title").trim().isEmpty()
                || data.optString("message").trim().isEmpty()
                || data.optString("title").length() > 80
                || data.optString("message").length() > 4000))) {
            return null;
        }
        return data;
    }

    public final void fetchNotice(boolean forceRefresh) {
        showNotice();
        // Because showNotice runs first, a cached notice is still offered when the fetch below is
        // skipped or throttled.
        if (currentActivity.get() == null || fetching) {
            return;
        }
        // elapsedRealtime is monotonic, so wall-clock changes do not affect throttling. Example:
        // with last=100000 and now=110000, both forced and normal calls are skipped; at
        // now=120000, only a forced call proceeds.
        long now = SystemClock.elapsedRealtime();
        long minInterval = forceRefresh ? 15_000L : 60_000L;
        if (lastFetchTime != Long.MIN_VALUE && now - lastFetchTime < minInterval) {
            return;
        }
        // The time is stamped before the request is sent, so failed fetches also count toward the
        // interval.
        lastFetchTime = now;
        fetching = true;
        Request.Builder builder = new Request.Builder();
        // The millisecond timestamp and random UUID make every URL unique, and together with the
        // no-cache header this keeps caches from serving an old copy.
        builder.url("https://oss.notice-host.example/emergency/notice.json?emergency_v="
                + System.currentTimeMillis()
                + "_"
                + UUID.randomUUID());
        builder.header("Cache-Control", "no-cache");
        client.newCall(builder.build())
                .enqueue(new TaggedDispatcher(this, (byte) 12));
    }

    public final void showNotice() {
        Activity activity = (Activity) currentActivity.get();
        JSONObject current = notice;
        // The notice is checked again against the wall clock, because it may have expired since it
        // was validated.
        if (!(activity instanceof BaseActivity)
                || activity.isFinishing()
                || activity.isDestroyed()
                || current == null
                || !current.optBoolean("active")
                || current.optLong("expires_at") <= System.currentTimeMillis() / 1000L) {
            return;
        }
        String revision = current.optString("revision");
        // Allows only one dialog per process at a time, and never shows a revision equal to the
        // stored seen_revision.
        if (shownRevision != null || revision.equals(prefs.getString("seen_revision", ""))) {
            return;
        }
        shownRevision = revision;
        dialogActivity = new WeakReference(activity);
        dialog = new ConfirmDialog(activity);
        dialog.title = current.optString("title");
        dialog.message = current.optString("message");
        dialog.positiveText = "知道了";
        dialog.positiveListener = new ClickHandler(this, revision, (byte) 28);
        dialog.onDismiss = new BackgroundTask(this, (BaseActivity) activity, revision, (byte) 10);
        dialog.show();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Because the reference is replaced and the task rescheduled on every resume, only one run
        // is left pending, one second after the latest resume.
        currentActivity = new WeakReference(activity);
        handler.removeCallbacks(showRunnable);
        handler.postDelayed(showRunnable, 1000);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check keeps a late pause from clearing a reference that already points to
        // another activity.
        if (currentActivity.get() == activity) {
            currentActivity.clear();
            handler.removeCallbacks(showRunnable);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
        // Destroying the dialog's activity resets shownRevision, so a revision that was never
        // marked seen can be shown again in a later activity.
        if (dialogActivity.get() == activity) {
            shownRevision = null;
            dialogActivity.clear();
            dialog = null;
        }
    }
}
