/*
 * Routes each window-insets dispatch by type code and returns the received insets object from
 * every branch, so they still reach child views. Code 0 hands the insets to the dialog, code 1
 * sets padding on two bar views, and any other code sets only a frame layout's bottom padding.
 * None of the branches consumes the insets.
 */
package app.sheet;

import app.theme.ColorUtils;

import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import com.talverex.ui.community.view.video.VideoFullscreenActivity;

/**
 * Window-insets listener whose behaviour is chosen by a type code: it forwards to a bottom sheet
 * dialog, pads the fullscreen video bars, or pads a frame layout by the navigation bar height.
 */
public final class InsetsDispatcher implements View.OnApplyWindowInsetsListener {
    public final byte type;
    public final KeyEvent.Callback target;

    public InsetsDispatcher(KeyEvent.Callback action, byte type) {
        this.type = type;
        this.target = action;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        switch (type) {
            case 0:
                ((BottomSheetDialog) target).applyInsets(insets, false);
                return insets;
            // Any code other than 0 and 1 ends up here. The position of this case in the switch
            // does not matter, because every branch returns.
            default:
                FrameLayout layout = (FrameLayout) target;
                int p = 0;
                // Below API 30 the typed insets query does not exist, so the bottom padding is
                // reset to 0 on those versions.
                if (Build.VERSION.SDK_INT >= 30) {
                    p = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
                }
                // Only the bottom padding is replaced, and the other three sides keep their
                // current values.
                layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop(), layout.getPaddingRight(), p);
                return insets;
            case 1:
                VideoFullscreenActivity activity = (VideoFullscreenActivity) target;
                // If either bar view is still null, nothing is padded and the insets pass through.
                if (insets == null || activity.topBar == null || activity.bottomControls == null) {
                    return insets;
                }
                int left = insets.getSystemWindowInsetLeft();
                int top = insets.getSystemWindowInsetTop();
                int right = insets.getSystemWindowInsetRight();
                int bottom = insets.getSystemWindowInsetBottom();
                int extraEdge = ColorUtils.dpToPx(8);
                // Each inset-driven side takes the larger of a fixed floor and the inset plus 8
                // dp. For example, a 24 dp status bar gives a top padding of max(10, 32) = 32 dp,
                // while no inset keeps the 10 dp floor.
                activity.topBar.setPadding(
                        Math.max(ColorUtils.dpToPx(12), left + extraEdge),
                        Math.max(ColorUtils.dpToPx(10), top + extraEdge),
                        Math.max(ColorUtils.dpToPx(12), right + extraEdge),
                        ColorUtils.dpToPx(22));
                // The bottom bar's top padding is a fixed 28 dp, and only its left, right and
                // bottom edges follow the system bars.
                activity.bottomControls.setPadding(
                        Math.max(ColorUtils.dpToPx(14), left + extraEdge),
                        ColorUtils.dpToPx(28),
                        Math.max(ColorUtils.dpToPx(14), right + extraEdge),
                        Math.max(ColorUtils.dpToPx(14), bottom + extraEdge));
                return insets;
        }
    }
}
