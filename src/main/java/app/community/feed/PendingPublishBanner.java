/*
 * Shows a banner for a post that is scheduled but not yet published, with the time on the left and
 * a publish action on the right, colored for light or dark mode. bind stores the post JSON, and
 * onPendingChanged decides visibility and text, then runs the optional pendingListener. Two static
 * tables link banners: entries caches newer schedule state per post id, written by
 * ResponseHandler, and attachedBanners lets that handler refresh every banner in a window. While
 * attached and shown, refreshTask is posted to fire at the scheduled time.
 */
package app.community.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.content.PublishSchedule;
import app.notifications.ClickHandler2;
import app.theme.ColorUtils;
import app.ui.compat.TaskRunnable;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

import java.util.HashMap;

public final class PendingPublishBanner extends LinearLayout {
    /**
     * Weak keys let a banner that was dropped without detaching be garbage-collected instead of
     * being held by this set.
     */
    public static final Set attachedBanners = Collections.newSetFromMap(new WeakHashMap());
    /**
     * Keyed by post id; each value is a NamedPayload whose name is compared with actual_publish_at
     * and whose payload holds the server JSON. The map is shared by all banners.
     */
    public static final HashMap entries = new HashMap();
    public final AppCompatTextView actionView;
    public JSONObject publishInfo;
    /**
     * True while a publish request is outstanding; it disables the action and swaps its label.
     */
    public boolean publishing;
    public Runnable pendingListener;
    public final TaskRunnable refreshTask = new TaskRunnable(this, (byte) 15);
    public final AppCompatTextView timeView;

    public PendingPublishBanner(Context context) {
        super(context);
        // Masks the night-mode bits of the configuration, where 32 means night mode is on. The
        // palette is picked once here, so a theme change needs a new banner.
        int currentNightMode = getResources().getConfiguration().uiMode & 48;
        boolean isDark = currentNightMode == 32;
        setOrientation(0);
        setGravity(16);
        setBaselineAligned(false);
        setPadding(ColorUtils.dipToPx(12), ColorUtils.dipToPx(7), ColorUtils.dipToPx(12), ColorUtils.dipToPx(7));
        this.timeView = new AppCompatTextView(context);
        this.timeView.setTextColor(Color.parseColor(isDark ? "#E5C98A" : "#775B20"));
        this.timeView.setTextSize(13.0f);
        this.timeView.setIncludeFontPadding(false);
        this.timeView.setLineSpacing(ColorUtils.dipToPx(2), 1.0f);
        // Zero width with weight 1 lets the time text take whatever space the action label leaves.
        addView(this.timeView, new LayoutParams(0, -2, 1.0f));
        this.actionView = new AppCompatTextView(context);
        this.actionView.setTextColor(Color.parseColor(isDark ? "#FFD26F" : "#985500"));
        this.actionView.setTextSize(13.0f);
        this.actionView.setIncludeFontPadding(false);
        this.actionView.setSingleLine(true);
        this.actionView.setGravity(8388629);
        this.actionView.setTypeface(Typeface.create("sans-serif-medium", 0));
        this.actionView.setOnClickListener(new ClickHandler2(this, (byte) 24));
        this.actionView.setVisibility(GONE);
        LayoutParams actionParams = new LayoutParams(-2, -2);
        actionParams.setMarginStart(ColorUtils.dipToPx(8));
        addView(this.actionView, actionParams);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(isDark ? "#38301D" : "#FFF3CE"));
        background.setCornerRadius(ColorUtils.dipToPx(8));
        setBackground(background);
        // The banner starts hidden; onPendingChanged shows it only for a post still pending
        // publication.
        setVisibility(GONE);
    }

    public static PendingPublishBanner createAndAdd(LinearLayout container, JSONObject info) {
        PendingPublishBanner banner = new PendingPublishBanner(container.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.bottomMargin = ColorUtils.dipToPx(12);
        container.addView(banner, params);
        // Binding after the banner is added means that, if the container is already in a window,
        // the refresh timer can be armed at once.
        banner.bind(info);
        return banner;
    }

    public final void bind(JSONObject info) {
        this.publishInfo = info;
        // Each rebind clears the publishing state, so a banner reused for another post never shows
        // a stale in-progress label.
        this.publishing = false;
        onPendingChanged();
    }

    /** onPendingChanged under the name the banner's click handler calls it by */
    public final void refresh() {
        onPendingChanged();
    }

    public final void onPendingChanged() {
        // The earlier timer is cancelled first, so at most one refresh is queued per banner.
        removeCallbacks(this.refreshTask);
        if (this.publishInfo == null) {
            setVisibility(GONE);
            if (this.pendingListener != null) {
                this.pendingListener.run();
                return;
            }
            return;
        }
        Long id = this.publishInfo.optLong("id");
        NamedPayload cached = (NamedPayload) entries.get(id);
        String publishAt = this.publishInfo.optString("actual_publish_at");
        // Take over the newer schedule state cached for the same publish time
        if (cached != null && cached.name.equals(publishAt)) {
            try {
                // Copies only these three fields, into the bound JSON itself. A failing put is
                // swallowed, leaving the local values.
                for (String key : new String[]{"actual_publish_at", "is_scheduled", "is_pending_publish"}) {
                    this.publishInfo.put(key, cached.payload.opt(key));
                }
            } catch (Exception ignored) {
            }
        }
        // PublishSchedule decides from the merged fields whether the post still awaits publishing;
        // otherwise the banner hides itself.
        if (!PublishSchedule.isScheduledPending(this.publishInfo)) {
            setVisibility(GONE);
            if (this.pendingListener != null) {
                this.pendingListener.run();
                return;
            }
            return;
        }
        setVisibility(VISIBLE);
        String timeText = PublishSchedule.formatScheduledText(this.publishInfo.optString("actual_publish_at"));
        this.timeView.setText(timeText);
        String actionText = this.publishing ? "发布中…" : "立即发布";
        this.actionView.setText(actionText);
        this.actionView.setEnabled(!this.publishing);
        this.actionView.setVisibility(VISIBLE);
        // The listener runs after each of the three outcomes, hidden or shown.
        if (this.pendingListener != null) {
            this.pendingListener.run();
        }
        // The timer is armed only while attached, because detaching cancels it and attaching calls
        // this method again.
        if (isAttachedToWindow()) {
            // Refresh once the scheduled publish time has passed
            String targetAt = this.publishInfo.optString("actual_publish_at");
            LocalDateTime target = null;
            try {
                target = LocalDateTime.parse(targetAt, PublishSchedule.parseFormatter);
            } catch (Exception ignored) {
            }
            // The delay is the gap from now to the scheduled instant in PublishSchedule's zone,
            // clamped to at least 1ms; for example, a time already 5s past gives -5000, which is
            // posted as 1ms.
            postDelayed(this.refreshTask, Math.max(1L, target.atZone(PublishSchedule.zone).toInstant().toEpochMilli() - System.currentTimeMillis()));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the banner for ResponseHandler refreshes and re-checks its state, because the
        // schedule may have changed or passed while it was detached.
        attachedBanners.add(this);
        if (this.publishInfo != null) {
            onPendingChanged();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        attachedBanners.remove(this);
        // Cancels the queued refresh, so a detached view has no pending task.
        removeCallbacks(this.refreshTask);
        super.onDetachedFromWindow();
    }

    public void setOnPendingChangedListener(Runnable listener) {
        this.pendingListener = listener;
        if (listener != null) {
            // The new listener runs at once, so it sees the current state without waiting for a
            // change.
            listener.run();
        }
    }
}
