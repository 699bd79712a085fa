package app.appversions;

import app.background.RefreshTask;
import kotlin.jvm.functions.Function1;
import app.collections.ListUtils;
import app.text.StringUtils;
import okhttp3.Call;
import app.ui3.PackageVersions;
import app.session.AppSettings;
import app.sorting.UpdateSort;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class UpdateChecker {
    /**
     * Raised by check and reset; a request id taken earlier stops matching in isCurrent once this
     * moves.
     */
    public static int requestCounter;
    public static long lastRefreshTime;
    public static long lastCheckTime;
    /**
     * check skips the server when state is checked and this lies within the last 5 minutes.
     */
    public static long lastLoadedTime;
    public static Call currentRequest;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Listeners receive each new state; the linked set keeps registration order and holds each
     * listener once.
     */
    public static final LinkedHashSet pendingListeners = new LinkedHashSet<>();
    public static ListState state = new ListState(null, 15);
    public static String currentToken = "";

    public static void setState(ListState listState) {
        state = listState;
        // Iterates the list from ListUtils.snapshot rather than the set itself while invoking each
        // listener.
        Iterator iterator = ListUtils.snapshot(pendingListeners).iterator();
        while (iterator.hasNext()) {
            ((Function1) iterator.next()).invoke(listState);
        }
    }

    public static final void check(Context context, boolean force) {
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        // Calls from other threads re-post themselves as an UpdateCheckTask, so the static state
        // here is changed from the main thread.
        if (!StringUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            UpdateCheckTask checkTask = new UpdateCheckTask(applicationContext, force);
            mainHandler.post(checkTask);
            return;
        }
        String token = AppSettings.getToken();
        if (token == null) {
            token = "";
        }
        // syncAccount runs first, so a token change resets state before the decision below.
        syncAccount(applicationContext);
        // A check needs consent, a non-empty token and no load already running; otherwise nothing
        // happens.
        if (hasConsent(applicationContext) && token.length() != 0 && !state.loading) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (!force) {
                // Reuse recent results instead of asking the server again
                if (state.checked && elapsedRealtime - lastLoadedTime < 300000L) {
                    refreshInstalled(applicationContext);
                    return;
                }
                long lastCheck = lastCheckTime;
                // Unforced checks within 30000 ms of the last one only refresh installed data.
                // Example: last check at 100000, now 120000, gap 20000 < 30000, so no request.
                if (lastCheck > 0L && elapsedRealtime - lastCheck < 30000L) {
                    refreshInstalled(applicationContext);
                    return;
                }
            }
            // The time and a new request id are recorded before the task starts, and the state
            // copy is published to listeners first.
            lastCheckTime = elapsedRealtime;
            int requestId = ++requestCounter;
            setState(ListState.copy(state, null, true, null, 5));
            ApiRequestTask requestTask = new ApiRequestTask(applicationContext, token, requestId, (byte) 14);
            executor.execute(requestTask);
        }
    }

    public static void reset() {
        // Bumping the counter first makes any outstanding request id stale for isCurrent.
        requestCounter++;
        Call request = currentRequest;
        if (request != null) {
            request.cancel();
        }
        currentRequest = null;
        lastLoadedTime = 0L;
        lastCheckTime = 0L;
        lastRefreshTime = 0L;
        setState(new ListState(null, 15));
    }

    public static boolean isCurrent(Context context, String token, int requestId) {
        if (requestId == requestCounter) {
            String current = AppSettings.getToken();
            // A null stored token is compared as "", as elsewhere in this class.
            if (StringUtils.areEqual(token, current == null ? "" : current) && hasConsent(context)) {
                return true;
            }
        }
        return false;
    }

    public static void syncAccount(Context context) {
        String token = AppSettings.getToken();
        if (token == null) {
            token = "";
        }
        if (!StringUtils.areEqual(currentToken, token)) {
            currentToken = token;
            reset();
        }
        // Without consent or a token, state is reset unless StringUtils.areEqual finds it equal to
        // a fresh ListState(null, 15), the value reset installs.
        if ((!hasConsent(context) || token.length() == 0) && !StringUtils.areEqual(state, new ListState(null, 15))) {
            reset();
        }
    }

    public static final void setConsent(Context context, boolean consent) {
        context.getClass();
        // Shares the "Setting" preferences and key with hasConsent; SharedPreferences apply
        // updates memory at once, so hasConsent sees the new value immediately.
        context.getSharedPreferences("Setting", 0).edit().putBoolean("app_update_check_consent_v1", consent).apply();
        UpdateCheckTask checkTask = new UpdateCheckTask(consent, context);
        mainHandler.post(checkTask);
    }

    public static List parseUpdates(Context context, JSONArray array) {
        PackageManager packageManager = context.getPackageManager();
        Set seen = new LinkedHashSet<>();
        ArrayList list = new ArrayList<>();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject app = array.optJSONObject(i);
            if (app != null) {
                JSONObject version = app.optJSONObject("version");
                if (version != null) {
                    String packageName = app.optString("package_name");
                    // The first entry for a package name wins even if its version id is 0 or less,
                    // because seen.add runs before the id test.
                    if (seen.add(packageName) && version.optLong("id") > 0L) {
                        try {
                            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                            PackageItemInfo applicationInfo = packageInfo.applicationInfo;
                            if (applicationInfo != null
                                    && version.optLong("version_code") > PackageVersions.versionCodeOf(packageInfo)) {
                                Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                                PackageItemInfo info;
                                if (launchIntentForPackage != null) {
                                    info = launchIntentForPackage.resolveActivityInfo(packageManager, 0);
                                } else {
                                    info = null;
                                }
                                // Prefer the launcher activity's label and icon
                                CharSequence sequence;
                                String label;
                                if (info == null || (sequence = info.loadLabel(packageManager)) == null
                                        || (label = sequence.toString()) == null) {
                                    // Falls back to the application label when the launcher
                                    // activity is missing or has no label.
                                    label = applicationInfo.loadLabel(packageManager).toString();
                                }
                                // versionName is the installed version's name, with null replaced
                                // by "".
                                String versionName = packageInfo.versionName;
                                if (versionName == null) {
                                    versionName = "";
                                }
                                Drawable drawable;
                                if (info == null || (drawable = info.loadIcon(packageManager)) == null) {
                                    drawable = applicationInfo.loadIcon(packageManager);
                                }
                                list.add(new AppItem(app, version, label, versionName, drawable));
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // Not installed on this device
                        }
                    }
                }
            }
        }
        // The collected items are returned sorted by UpdateSort.
        return ListUtils.sorted(list, new UpdateSort((byte) 7));
    }

    public static void refreshInstalled(Context context) {
        syncAccount(context);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Nothing is refreshed when the list is empty.
        if (!state.items.isEmpty()) {
            long lastRefresh = lastRefreshTime;
            // Throttled to one refresh per 3000 ms; 0, set by reset, counts as never refreshed.
            if (lastRefresh <= 0L || elapsedRealtime - lastRefresh >= 3000L) {
                lastRefreshTime = elapsedRealtime;
                ListState listState = state;
                int requestId = requestCounter;
                String token = currentToken;
                // State, request id and token are captured when the task is scheduled.
                RefreshTask refreshTask = new RefreshTask((byte) 10, requestId, context, listState, token);
                executor.execute(refreshTask);
            }
        }
    }

    public static final boolean hasConsent(Context context) {
        context.getClass();
        // Consent defaults to false, so no check runs until setConsent stores true.
        if (context.getSharedPreferences("Setting", 0).getBoolean("app_update_check_consent_v1", false)) {
            return true;
        }
        return false;
    }
}
