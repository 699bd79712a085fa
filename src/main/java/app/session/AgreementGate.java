/*
 * Decides whether the user must see an updated-agreement bottom sheet before continuing, using
 * process-wide static state. loadAgreement resets that state and bumps a generation counter. If a
 * network is connected, it requests the notice with a ResultHandler that holds that generation.
 * Offline, it reads the notice cached in the "protocol" preferences and, if no newer load began,
 * stores it and calls showAgreementIfNeeded. showAgreementIfNeeded acts only once loaded is set
 * and a live activity sits in activityRef; it then either runs a UiTask to continue or shows a
 * sheet that cannot be cancelled and whose buttons confirm or exit.
 */
package app.session;

import app.adapter.UiTask;
import app.appversions.AppMenuClickListener;
import app.callbacks2.Interpolation;
import app.largetitle.ActivityFinishClickListener;
import app.login.ResultHandler;
import app.login.UrlClickSpan;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.sheet.BottomSheetDialog;
import app.theme.ColorUtils;
import app.ui.settings.SaveClickListener;
import app.ui2.ItemViews;
import app.upload.ApiClient;
import app.upload.ForumClient;
import app.upload.SailboatApi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talverex.sailboat.R;

import java.lang.ref.WeakReference;

public abstract class AgreementGate {
    /**
     * Shared handler bound to the main looper.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Incremented by every loadAgreement; the offline path compares its captured value against it
     * so that a superseded load does not publish its notice.
     */
    public static int loadGeneration;
    public static boolean loading;
    public static boolean loaded;
    /**
     * Set as soon as showAgreementIfNeeded gets past its first checks and, in this file, cleared
     * only by loadAgreement, so repeated calls return early until the next load.
     */
    public static boolean dialogShowing;
    public static UpdateInfo cachedNotice;
    /**
     * Raw weak reference, so a stored activity can still be collected; each load clears it.
     */
    public static WeakReference activityRef = new WeakReference<>(null);
    public static boolean requiresReconsent;

    /**
     * Null, finishing and destroyed activities are all treated as unable to host the sheet.
     */
    public static boolean isActivityAlive(AppCompatActivity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void showAgreementIfNeeded() {
        // Nothing happens until a load has finished and no earlier call has already claimed the
        // gate.
        if (!loaded || dialogShowing) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) activityRef.get();
        if (!isActivityAlive(activity)) {
            return;
        }
        dialogShowing = true;
        // Read before any checks; the UiTask built from it is the single continue action, run
        // directly on every accept path and also handed to the confirm listener.
        boolean requiresReconsentAfterInvalidRecord = requiresReconsent;
        SharedPreferences prefs = activity.getSharedPreferences("protocol", Context.MODE_PRIVATE);
        UpdateInfo notice = cachedNotice;
        UiTask proceed = new UiTask(requiresReconsentAfterInvalidRecord, activity);
        boolean pendingConsentSync = prefs.getBoolean("UserAgreement_Initial_Consent_Pending_Sync", false);
        long consentRecordedAt = prefs.getLong("UserAgreement_Recorded_At", 0L);
        // Initial consent recorded within the last five minutes counts for the current version
        boolean recentInitialConsent = pendingConsentSync
                && consentRecordedAt > 0L
                && System.currentTimeMillis() - consentRecordedAt <= 300_000L;
        if (notice == null) {
            if (pendingConsentSync) {
                prefs.edit().remove("UserAgreement_Initial_Consent_Pending_Sync").apply();
            }
            if (isActivityAlive(activity)) {
                proceed.run();
            }
            return;
        }
        String title = notice.changelog;
        String summary = notice.url;
        String effectiveAt = notice.hash;
        String version = notice.versionName;
        boolean requireConsent = notice.silent;
        // Only a notice with force set and a non-empty version can lead to the sheet; otherwise
        // the user continues as if there were no notice.
        if (!notice.force || TextUtils.isEmpty(version)) {
            if (pendingConsentSync) {
                prefs.edit().remove("UserAgreement_Initial_Consent_Pending_Sync").apply();
            }
            if (isActivityAlive(activity)) {
                proceed.run();
            }
            return;
        }
        // Example: with the pending flag set, recorded at 1,000,000 and now 1,250,000, the 250,000
        // ms gap is within the window, so the notice version is stored as both notified and
        // accepted, the timestamp is refreshed, and later checks match by version without a sheet.
        if (recentInitialConsent) {
            prefs.edit()
                    .putString("UserAgreement_Notified_Version", version)
                    .putString("UserAgreement_Accepted_Version", version)
                    .putLong("UserAgreement_Recorded_At", System.currentTimeMillis())
                    .remove("UserAgreement_Initial_Consent_Pending_Sync")
                    .apply();
            if (isActivityAlive(activity)) {
                proceed.run();
            }
            return;
        }
        // Every path past the gate removes the pending flag, so the five-minute grace applies only
        // to the first check after initial consent was recorded.
        if (pendingConsentSync) {
            prefs.edit().remove("UserAgreement_Initial_Consent_Pending_Sync").apply();
        }
        // A notice that requires consent is compared with the accepted version, one that only
        // informs with the notified version; example: notice "2.0" against stored "1.0" shows the
        // sheet, while stored "2.0" continues.
        String acceptedVersion = prefs.getString(requireConsent
                ? "UserAgreement_Accepted_Version"
                : "UserAgreement_Notified_Version", "");
        // Legacy consent flag stands for protocol version 1.0
        if (TextUtils.isEmpty(acceptedVersion)
                && prefs.getInt("UserConsent_Protocol_260615", 0) == 1) {
            acceptedVersion = "1.0";
        }
        if (TextUtils.equals(acceptedVersion, version)) {
            if (isActivityAlive(activity)) {
                proceed.run();
            }
            return;
        }

        // From here the sheet is built in code; colours come from app resources and dark mode from
        // the current configuration.
        int titleColor = activity.getColor(R.color.Software_text);
        int cardBackgroundColor = activity.getColor(R.color.Software_CardBackground);
        int layoutMask = activity.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        // Masking uiMode isolates the night bits, so only an explicit night configuration counts
        // as dark.
        boolean isDarkMode = layoutMask == Configuration.UI_MODE_NIGHT_YES;

        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setSheetBackgroundColor(cardBackgroundColor);
        dialog.setScrimMaxAlpha(0.58f);
        dialog.setNavigationLightOverride(isDarkMode);
        // Both cancel routes are disabled, so the sheet can only be left through its two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.secondaryClickListener = new AppMenuClickListener((byte) 1);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(ColorUtils.dipToPx(24), ColorUtils.dipToPx(22), ColorUtils.dipToPx(24), ColorUtils.dipToPx(18));
        TextView titleView = new TextView(activity);
        // An empty title from the notice falls back to a fixed heading.
        titleView.setText(TextUtils.isEmpty(title) ? "用户协议更新提醒" : title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(24);
        titleView.setGravity(Gravity.START);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        root.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        // The effective-date line appears only when the notice supplies a value.
        if (!TextUtils.isEmpty(effectiveAt)) {
            TextView effectiveDate = new TextView(activity);
            effectiveDate.setText("生效日期 " + effectiveAt);
            // Alpha 165 of 255, about 65%, keeps the title colour but dims the date line.
            effectiveDate.setTextColor(Color.argb(165, Color.red(titleColor), Color.green(titleColor), Color.blue(titleColor)));
            effectiveDate.setTextSize(13);
            LinearLayout.LayoutParams dateParams = new LinearLayout.LayoutParams(-1, -2);
            dateParams.topMargin = ColorUtils.dipToPx(8);
            root.addView(effectiveDate, dateParams);
        }

        TextView messageView = new TextView(activity);
        String message = Interpolation.appendLinkText(TextUtils.isEmpty(summary)
                ? "用户协议已有更新，请查看完整内容后继续使用。"
                : summary, "\n\n查看用户协议");
        SpannableString linkText = new SpannableString(message);
        // The clickable span covers as many trailing characters as the link label has (six), so it
        // assumes the message ends with that label; for a 30-character message it spans 24 to 30.
        int linkStart = message.length() - "查看用户协议".length();
        linkText.setSpan(new UrlClickSpan(activity, notice), linkStart, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageView.setText(linkText);
        messageView.setTextColor(titleColor);
        messageView.setTextSize(15);
        messageView.setLineSpacing(ColorUtils.dipToPx(5), 1.0f);
        // A zero highlight colour makes the pressed-link highlight transparent.
        messageView.setHighlightColor(0);
        // LinkMovementMethod lets the UrlClickSpan receive taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(-1, -2);
        messageParams.topMargin = ColorUtils.dipToPx(20);
        messageParams.bottomMargin = ColorUtils.dipToPx(20);
        root.addView(messageView, messageParams);
        // Labels follow requireConsent: agree-and-continue versus acknowledge-and-continue, and
        // disagree-and-exit versus exit.
        String primaryText = requireConsent ? "同意更新协议并继续" : "我已知悉并继续";
        View confirm = ItemViews.createButton(activity, primaryText, 15,
                Color.parseColor("#3380FC"), Color.WHITE, 18, 0, 50, 0);
        LinearLayout.LayoutParams primaryParams = new LinearLayout.LayoutParams(-1, -2);
        primaryParams.topMargin = ColorUtils.dipToPx(10);
        root.addView(confirm, primaryParams);
        String secondaryText = requireConsent ? "不同意并退出" : "退出应用";
        View exit = ItemViews.createButton(activity, secondaryText, 15,
                ColorUtils.surfaceColor(cardBackgroundColor, 2, isDarkMode),
                titleColor, 18, 0, 46, 0);
        exit.setOnClickListener(new ActivityFinishClickListener(activity, (byte) 1));
        LinearLayout.LayoutParams secondaryParams = new LinearLayout.LayoutParams(-1, -2);
        secondaryParams.topMargin = ColorUtils.dipToPx(6);
        root.addView(exit, secondaryParams);
        // A one-element array serves as a mutable holder that is passed to the confirm listener
        // along with prefs, notice, dialog and proceed.
        boolean[] accepted = {false};
        confirm.setOnClickListener(new SaveClickListener(accepted, prefs, notice, dialog, activity, proceed, (byte) 2));
        dialog.setContentView(root, new ViewGroup.LayoutParams(-1, -2));
        dialog.show();
    }

    public static void loadAgreement(Context context) {
        // Only the application context is kept, so the load holds no activity.
        Context appContext = context.getApplicationContext();
        // Each call starts a new generation and resets every static flag and the cached notice
        // before loading.
        int generation = loadGeneration + 1;
        loadGeneration = generation;
        loading = true;
        loaded = false;
        dialogShowing = false;
        cachedNotice = null;
        // With activityRef cleared, showAgreementIfNeeded returns early unless an activity has
        // been stored since.
        activityRef = new WeakReference<>(null);
        requiresReconsent = false;
        SharedPreferences prefs = appContext.getSharedPreferences("protocol", Context.MODE_PRIVATE);
        ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // A missing ConnectivityManager, no active network or a disconnected one falls through
            // to the cached notice.
            if (activeNetwork != null && activeNetwork.isConnected()) {
                ForumClient api = ForumClient.getInstance();
                ResultHandler handler = new ResultHandler(generation, prefs, (byte) 5);
                ApiClient apiClient = ((SailboatApi) api.client).apiClient;
                try {
                    Request.Builder builder = new Request.Builder();
                    builder.url("https://legal.example/api/legal_notice.php");
                    // no-cache asks for a fresh response, so a changed notice is not hidden by a
                    // cached copy.
                    builder.header("Cache-Control", "no-cache");
                    builder.get();
                    Request request = builder.build();
                    OkHttpClient httpClient = apiClient.client;
                    apiClient.requestData(httpClient.newCall(request), handler);
                    return;
                } catch (Exception e) {
                    // A failure while building or starting the request is reported to the handler
                    // through deliverError instead of falling back to the cache.
                    apiClient.deliverError(handler, "获取用户协议版本失败");
                    return;
                }
            }
        }
        // Offline: use the cached notice unless a newer load has started meanwhile
        UpdateInfo notice = readCachedNotice(prefs);
        if (generation != loadGeneration) {
            return;
        }
        cachedNotice = notice;
        loaded = true;
        showAgreementIfNeeded();
    }

    public static UpdateInfo readCachedNotice(SharedPreferences prefs) {
        // An empty or missing cached version means nothing is cached; null then makes
        // showAgreementIfNeeded continue without a sheet.
        String version = prefs.getString("UserAgreement_Cached_Version", "");
        if (TextUtils.isEmpty(version)) {
            return null;
        }
        // Missing cached values default to false or empty strings.
        return new UpdateInfo(
                prefs.getBoolean("UserAgreement_Cached_Enabled", false),
                version,
                prefs.getString("UserAgreement_Cached_Title", ""),
                prefs.getString("UserAgreement_Cached_Summary", ""),
                prefs.getString("UserAgreement_Cached_Effective_At", ""),
                prefs.getBoolean("UserAgreement_Cached_Require_Consent", false),
                prefs.getString("UserAgreement_Cached_Url", ""));
    }

}
