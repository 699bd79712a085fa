package app.community.detail;

import android.view.View;
import android.view.ViewGroup;

import app.refresh.CollapsibleFrame;
import app.theme.ColorUtils;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

/**
 * mode selects which layout work runs when the watched view's bounds change.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final byte mode;
    public final TopicPostDetail detail;

    public LayoutChangeListener(TopicPostDetail detail, byte mode) {
        this.mode = mode;
        this.detail = detail;
    }

    @Override
    public final void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR,
                               int oldB) {
        switch (mode) {
            case 0:
                {
                    // Mode 0 keeps the content's bottom padding at the watched view's height plus
                    // 8dp. For example, a 120px view at density 2 gives 136px.
                    int inputHeight = b - t;
                    int targetPadding = ColorUtils.dipToPx(8) + inputHeight;
                    // The equality check avoids calling setPadding, which requests another layout,
                    // on every pass.
                    if (detail.contentContainer.getPaddingBottom()
                            != targetPadding) {
                        detail.contentContainer.setPadding(
                                detail.contentContainer.getPaddingLeft(),
                                detail.contentContainer.getPaddingTop(),
                                detail.contentContainer.getPaddingRight(),
                                targetPadding);
                    }
                    return;
                }
            case 1:
                detail.updateTopBarLayout();
                detail.updateBottomBarLayout();
                return;
            case 2:
                {
                    CollapsibleFrame frame = detail.floatingFrame;
                    ViewGroup parent = (androidx.coordinatorlayout.widget.CoordinatorLayout) frame.host;
                    // 可见时保持在父布局的最上层
                    if (frame.getVisibility() == View.VISIBLE
                            && parent.indexOfChild(frame) != parent.getChildCount() - 1) {
                        // When the frame is already the last child, this skips reordering children
                        // on every layout.
                        frame.bringToFront();
                    }
                    return;
                }
            case 3:
                detail.updateBottomBarLayout();
                return;
            // Mode 4 and any unknown value refresh only the top bar.
            default:
                detail.updateTopBarLayout();
                return;
        }
    }
}
