/*
 * Keeps the latest window insets in fields and re-measures when they or the configuration change.
 * Each measure pass rebuilds the content view's params from a copy of contentParams, so tablet
 * adjustments never pile up. It applies those params only when the width, the gravity or a margin
 * differs. contentView and contentParams must be set together, because contentParams is copied
 * whenever contentView is non-null. layoutChangeListener runs on the first measure with content
 * and afterwards only when the tablet result flips.
 */
package app.sheet;

import app.notifications.TaskRunnable;

import app.theme.ColorUtils;

import androidx.core.view.WindowInsetsCompat;

import app.ui3.OrientationUtils;

import androidx.core.graphics.Insets;

import app.insets.TabletUiPlacementObserver;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * On tablets, places its content view at the bottom with a capped width, margins made of the
 * window insets plus a fixed gap, and a horizontal gravity taken from the placement setting.
 * Elsewhere the content view keeps a copy of its original layout params.
 */
public final class InsetsFrameLayout extends FrameLayout {
    public static final int DEFAULT_MODE = 0;

    public final TabletUiPlacementObserver alignment;
    public FrameLayout.LayoutParams contentParams;
    public View contentView;
    public Runnable layoutChangeListener;
    /**
     * Null until the first measure with content, so that pass always counts as a change.
     */
    public Boolean wideLayout;
    public Insets insets = Insets.NONE;
    /**
     * Separates a real all-zero insets value from the NONE default that is in place before any
     * dispatch.
     */
    public boolean hasInsets;

    public InsetsFrameLayout(Context context) {
        super(context);
        // The observer's placement string picks the content view's horizontal gravity in
        // onMeasure.
        alignment = new TabletUiPlacementObserver(this, new TaskRunnable(this, (byte) 15));
    }

    @Override
    public final WindowInsets dispatchApplyWindowInsets(WindowInsets insets2) {
        // These are the insets for type mask 647, cached so that onMeasure can read them.
        Insets applied = WindowInsetsCompat.toWindowInsetsCompat(insets2, this).getInsets(647);
        // Requests layout only on the first dispatch or when the masked insets change, rather than
        // on every dispatch.
        if (!hasInsets || !insets.equals(applied)) {
            hasInsets = true;
            insets = applied;
            requestLayout();
        }
        return super.dispatchApplyWindowInsets(insets2);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a fresh insets dispatch so that the cached insets are filled soon after
        // attaching.
        requestApplyInsets();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The tablet check and the bar sizes can differ after a configuration change, so measuring
        // runs again.
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean tablet = OrientationUtils.isTablet(getContext());
        if (contentView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentParams);
            if (tablet) {
                int margin = ColorUtils.dipToPx(24);
                // Until insets arrive, the status and navigation bar heights stand in for top and
                // bottom, while left and right use the NONE default of 0.
                int top = hasInsets ? insets.top : ColorUtils.statusBarHeight(getContext());
                int bottom = hasInsets ? insets.bottom : ColorUtils.navigationBarHeight(getContext());
                // The width is capped at 420 dp and at the space left after the side insets and
                // two 24 dp margins, with a floor of 1 px. For example, a 600 dp spec with no side
                // insets gives min(420, 552) = 420 dp.
                int maxAvailable = Math.max(1,
                        View.MeasureSpec.getSize(widthMeasureSpec)
                                - insets.left - insets.right - margin * 2);
                params.width = Math.min(ColorUtils.dipToPx(420), maxAvailable);
                // Any other placement, including null, gives left gravity.
                int horizontal = "center".equals(alignment.placement)
                        ? Gravity.CENTER_HORIZONTAL
                        : ("right".equals(alignment.placement)
                                ? Gravity.RIGHT
                                : Gravity.LEFT);
                params.gravity = horizontal | Gravity.BOTTOM;
                params.setMargins(
                        insets.left + margin,
                        top + margin,
                        insets.right + margin,
                        bottom + margin);
            }
            // Height is not compared, and skipping an unchanged setLayoutParams avoids triggering
            // yet another layout.
            LayoutParams current = (LayoutParams) contentView.getLayoutParams();
            if (current.width != params.width
                    || current.gravity != params.gravity
                    || current.leftMargin != params.leftMargin
                    || current.topMargin != params.topMargin
                    || current.rightMargin != params.rightMargin
                    || current.bottomMargin != params.bottomMargin) {
                contentView.setLayoutParams(params);
            }
            // The null check must come first, because the comparison unboxes wideLayout.
            if (wideLayout == null || wideLayout != tablet) {
                wideLayout = tablet;
                Runnable layoutListener = layoutChangeListener;
                if (layoutListener != null) layoutListener.run();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
