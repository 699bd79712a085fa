/*
 * Shows a non-touchable floating panel with three frame-timing readouts over the newest usable
 * resumed activity while enabled, a flag the constructor reads from the laboratory preferences.
 * Activity lifecycle callbacks keep resumedActivities in resume order and call
 * refreshTargetActivity, which moves attach-state and layout listeners onto the chosen activity's
 * decor view. attachOverlay adds the panel as a sub-panel window on that view's token, then starts
 * FrameMetrics collection on a handler thread plus a self-reposting Choreographer callback, both
 * feeding one FrameStats. doFrame records intervals and refreshes the text at most every 500 ms;
 * detachOverlay undoes all of it.
 */
package app.perf;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import app.theme.ColorUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talverex.sailboat.materialColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class PerformanceOverlay implements
        Application.ActivityLifecycleCallbacks,
        Choreographer.FrameCallback,
        View.OnAttachStateChangeListener,
        View.OnLayoutChangeListener {
    public static PerformanceOverlay instance;

    public final materialColor context;
    /**
     * Activities in resume order, newest last; onActivityResumed keeps each entry unique.
     */
    public final ArrayList resumedActivities = new ArrayList();
    /**
     * When false, refreshTargetActivity picks no target and attachOverlay returns early.
     */
    public boolean enabled;

    public Activity activity;
    public View anchorView;
    /**
     * Non-null only while the panel is added; attachOverlay uses it as its already-attached guard.
     */
    public WindowManager windowManager;
    public TextView overlayView;
    public WindowManager.LayoutParams overlayParams;

    public Choreographer choreographer;
    public Window window;
    public FrameMetricsListener frameListener;
    public HandlerThread frameThread;
    /**
     * Shared with frameListener; setting it to null on detach also makes doFrame stop reposting.
     */
    public FrameStats frameStats;
    /**
     * System.nanoTime deadline for the next text refresh; zero forces a refresh on the first frame
     * after attaching.
     */
    public long nextUpdateNanos;

    public PerformanceOverlay(materialColor application) {
        this.context = application;
        this.enabled = application.getSharedPreferences("laboratory", Context.MODE_PRIVATE)
                .getBoolean("performance_overlay", false);
    }

    /**
     * NaN marks no samples and becomes a placeholder; otherwise one decimal in Locale.US so the
     * separator is a dot, e.g. 59.94 gives 59.9.
     */
    public static String formatFps(double value) {
        if (Double.isNaN(value)) return "--";
        return String.format(Locale.US, "%.1f", value);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        resumedActivities.remove(activity);
        refreshTargetActivity();

    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedActivities.remove(activity);
        refreshTargetActivity();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing first moves an already listed activity to the end instead of adding it twice.
        resumedActivities.remove(activity);
        resumedActivities.add(activity);
        refreshTargetActivity();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        // Recomputes the inset-based offset whenever the decor view lays out again.
        updatePosition();
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        attachOverlay();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        detachOverlay();
    }

    public final void detachOverlay() {
        // Each piece is released only if present, so this can run when nothing, or only part, was
        // attached.
        if (choreographer != null) {
            choreographer.removeFrameCallback(this);
            choreographer = null;
        }
        if (window != null && frameListener != null) {
            window.removeOnFrameMetricsAvailableListener(frameListener);
        }
        window = null;
        frameListener = null;
        if (frameThread != null) {
            // quitSafely lets metrics messages already due be handled before the looper stops.
            frameThread.quitSafely();
            frameThread = null;
        }
        frameStats = null;
        if (windowManager != null) {
            // removeViewImmediate throws IllegalArgumentException when the view is not attached to
            // this manager; that case is ignored.
            try {
                windowManager.removeViewImmediate(overlayView);
            } catch (IllegalArgumentException ignored) {
            }
        }
        windowManager = null;
        overlayParams = null;
    }

    public final void updatePosition() {
        // Runs only after attachOverlay has built params; missing root insets count as zero.
        if (overlayParams == null || anchorView == null) return;
        WindowInsetsCompat applied = ViewCompat.getRootWindowInsets(anchorView);
        Insets bars;
        if (applied == null) {
            bars = Insets.NONE;
        } else {
            bars = applied.getInsets(647);
        }
        int right = ColorUtils.dpToPx(8);
        // With Gravity.END, x is measured from the end edge, so the added inset is the left one in
        // RTL layouts and the right one otherwise; if 8dp is 21px and the right inset is 63px, x
        // is 84.
        int horizontal = anchorView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                ? bars.left
                : bars.right;
        int x = right + horizontal;
        int y = ColorUtils.dpToPx(8) + bars.top;
        // An unchanged position returns early, avoiding a window relayout each time doFrame calls
        // this.
        if (overlayParams.x == x && overlayParams.y == y) return;
        overlayParams.x = x;
        overlayParams.y = y;
        // During attachOverlay this runs before addView, while windowManager is still null, so
        // only the params change.
        if (windowManager != null) {
            windowManager.updateViewLayout(overlayView, overlayParams);
        }
    }

    public final void attachOverlay() {
        if (!enabled || windowManager != null) return;
        Activity current = activity;
        if (current == null
                || current.isFinishing()
                || current.isDestroyed()
                || anchorView.getWindowToken() == null) {
            return;
        }

        TextView child = overlayView;
        // The TextView is built once and reused across attaches; only its text is reset.
        if (child == null) {
            child = new TextView(context);
            child.setTextColor(Color.rgb(0x89, 0xF5, 0xAE));
            child.setTextSize(12F);
            int horizontal = ColorUtils.dpToPx(10);
            int vertical = ColorUtils.dpToPx(7);
            child.setPadding(horizontal, vertical, horizontal, vertical);
            child.setMaxLines(3);
            child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.argb(0xD7, 0x12, 0x18, 0x1E));
            background.setCornerRadius(ColorUtils.dpToPx(10));
            child.setBackground(background);
            overlayView = child;
        }
        child.setText("UI FPS     --\n1% Low     --\n渲染延迟   -- ms");

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ColorUtils.dpToPx(166),
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT
        );
        params.token = anchorView.getWindowToken();
        params.gravity = Gravity.TOP | Gravity.END;
        params.setTitle("Sailboat performance overlay");
        overlayParams = params;
        updatePosition();

        WindowManager manager;
        // If the activity window vanished between the token check and addView, params are dropped
        // and windowManager stays null, so a later attach can try again.
        try {
            manager = current.getWindowManager();
            manager.addView(overlayView, params);
        } catch (WindowManager.BadTokenException |
                 WindowManager.InvalidDisplayException exception) {
            overlayParams = null;
            Log.w("PerformanceOverlay", "Window disappeared before overlay attachment", exception);
            return;
        }
        windowManager = manager;

        // A fresh FrameStats per attach keeps samples from a previous activity out of the
        // readouts.
        FrameStats stats = new FrameStats();
        frameStats = stats;
        window = current.getWindow();
        frameThread = new HandlerThread("performance-frame-metrics");
        frameThread.start();
        frameListener = new FrameMetricsListener(stats);
        // Metrics callbacks arrive on the dedicated thread while doFrame runs on this thread's
        // Choreographer; both lock the same FrameStats.
        window.addOnFrameMetricsAvailableListener(
                frameListener,
                new Handler(frameThread.getLooper())
        );
        nextUpdateNanos = 0L;
        choreographer = Choreographer.getInstance();
        choreographer.postFrameCallback(this);
    }

    public final void refreshTargetActivity() {
        Activity target = null;
        if (enabled) {
            // Scans from the newest resumed activity backwards and takes the first that is neither
            // finishing nor destroyed; when disabled, target stays null and any current overlay is
            // removed.
            for (int i = resumedActivities.size() - 1; i >= 0; i--) {
                Activity candidate = (Activity) resumedActivities.get(i);
                if (!candidate.isFinishing() && !candidate.isDestroyed()) {
                    target = candidate;
                    break;
                }
            }
        }
        // An unchanged target keeps the existing listeners and overlay in place.
        if (target == activity) return;

        if (anchorView != null) {
            anchorView.removeOnAttachStateChangeListener(this);
            anchorView.removeOnLayoutChangeListener(this);
        }
        detachOverlay();
        activity = null;
        anchorView = null;
        if (target == null) return;

        activity = target;
        anchorView = target.getWindow().getDecorView();
        anchorView.addOnAttachStateChangeListener(this);
        anchorView.addOnLayoutChangeListener(this);
        // If the decor view is not attached yet, onViewAttachedToWindow calls attachOverlay later.
        if (anchorView.isAttachedToWindow()) {
            attachOverlay();
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        FrameStats ref = this.frameStats;
        // Returning without reposting ends the frame loop once detachOverlay has cleared
        // frameStats.
        if (ref == null) return;
        synchronized (ref) {
            // lastFrameTime starts at -1, so the first frame only seeds it; an interval is stored
            // only when time strictly advances, e.g. frames at 100 ms and 116.7 ms store 16.7 ms
            // stamped 116.7 ms.
            if (ref.lastFrameTime >= 0L && frameTimeNanos > ref.lastFrameTime) {
                ref.frameTimes[ref.writeIndex] = frameTimeNanos;
                ref.frameDurations[ref.writeIndex] = frameTimeNanos - ref.lastFrameTime;
                // The index wraps at 4096 and the count saturates there, so slots 0 to
                // frameCount-1 always hold written entries.
                ref.writeIndex = (ref.writeIndex + 1) % 4096;
                ref.frameCount = Math.min(ref.frameCount + 1, 4096);
            }
            if (frameTimeNanos > ref.lastFrameTime) {
                ref.lastFrameTime = frameTimeNanos;
            }
        }
        long now = System.nanoTime();
        if (now >= nextUpdateNanos) {
            FrameStats current = this.frameStats;
            int sampleCount;
            long slowCount;
            long frameTime;
            long metricTotal;
            int oneMsFrames;
            int metricSamples;
            int index;
            double fps;
            double low;
            long slowTotal;
            double average;
            synchronized (current) {
                long[] sample = new long[current.frameCount];
                oneMsFrames = 0;
                int frameIndex = 0;
                metricTotal = 0L;
                sampleCount = 0;
                while (frameIndex < current.frameCount) {
                    // frameTime here is the sample's age: intervals younger than 5 s feed the
                    // slowest-1% figure, and those younger than 1 s also feed the rate.
                    frameTime = now - current.frameTimes[frameIndex];
                    if (frameTime >= 0L && frameTime < 5_000_000_000L) {
                        sample[sampleCount] = current.frameDurations[frameIndex];
                        if (frameTime < 1_000_000_000L) {
                            metricTotal += current.frameDurations[frameIndex];
                            oneMsFrames++;
                        }
                        sampleCount++;
                    }
                    frameIndex++;
                }
                fps = Double.NaN;
                // Rate over the last second as frames divided by their summed intervals, e.g. 60
                // intervals totalling 1,000,000,000 ns give 60.0; this value is shown on the UI
                // FPS line.
                low = oneMsFrames == 0 ? Double.NaN : oneMsFrames * 1_000_000_000D / metricTotal;
                if (sampleCount > 0) {
                    // Average rate over the slowest 1% of frames from the last 5 seconds
                    Arrays.sort(sample, 0, sampleCount);
                    // Ceiling of 1%: 300 samples take the 3 longest intervals, and 1 to 100
                    // samples take just 1; e.g. 3 intervals summing 100,000,000 ns give 30.0,
                    // shown on the 1% Low line.
                    slowCount = (sampleCount + 99) / 100;
                    slowTotal = 0L;
                    for (int slowIndex = (int) (sampleCount - slowCount); slowIndex < sampleCount; slowIndex++) {
                        slowTotal += sample[slowIndex];
                    }
                    fps = slowCount * 1_000_000_000D / slowTotal;
                }
                metricSamples = 0;
                metricTotal = 0L;
                // Metric samples from the last second are averaged and converted from nanoseconds
                // to milliseconds, e.g. 8,000,000 and 12,000,000 give 10.0.
                for (index = 0; index < current.metricCount; index++) {
                    frameTime = now - current.metricTimes[index];
                    if (frameTime >= 0L && frameTime < 1_000_000_000L) {
                        metricTotal += current.metricValues[index];
                        metricSamples++;
                    }
                }
                average = metricSamples == 0 ? Double.NaN : metricTotal / (double) metricSamples / 1_000_000D;
            }
            String message = "UI FPS     "
                    + formatFps(low)
                    + "\n1% Low     "
                    + formatFps(fps)
                    + "\n渲染延迟   "
                    + formatFps(average)
                    + " ms";
            // Identical text is not set again, sparing the TextView a needless relayout.
            if (!message.contentEquals(overlayView.getText())) {
                overlayView.setText(message);
            }
            updatePosition();
            // Throttles text refreshes to every 500 ms, while intervals are still recorded on
            // every frame.
            nextUpdateNanos = now + 500_000_000L;
        }
        // Reposting keeps sampling on each frame until detachOverlay removes the callback.
        choreographer.postFrameCallback(this);
    }
}
