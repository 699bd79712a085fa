/*
 * Applies the HeaderLayoutState passed to accept as spacing for an AppBar and a LinearLayout, in
 * one of two modes chosen by kind. Mode 0 gives the app bar margins and pads the container. Mode 1
 * moves the container itself with margins and gives the app bar the same side and top insets. Both
 * views must carry MarginParams layout params, or the casts in accept throw ClassCastException.
 */
package app.dispatch2;

import android.view.View;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiAvatarCropActivity;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;

import java.util.function.Consumer;

public final class MarginConsumer implements Consumer {
    public final byte kind;
    public final AppBarLayout firstView;
    public final LinearLayout container;
    public final int topOffset;

    /**
     * Argument order picks the mode: passing the app bar first builds mode 0, and passing the
     * container first (next constructor) builds mode 1.
     */
    public MarginConsumer(AppBarLayout firstView, LinearLayout container, int topOffset) {
        this.kind = 0;
        this.firstView = firstView;
        this.container = container;
        this.topOffset = topOffset;
    }

    public MarginConsumer(LinearLayout container, AppBarLayout firstView, int topOffset) {
        this.kind = 1;
        this.container = container;
        this.firstView = firstView;
        this.topOffset = topOffset;
    }

    @Override
    public final void accept(Object arg) {
        byte kind = this.kind;
        int topOffset = this.topOffset;
        View firstView = this.firstView;
        View container = this.container;
        Insets state = (Insets) arg;

        switch (kind) {
            case 0: {
                int i = WuiAvatarCropActivity.INITIAL_STATE;
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) firstView.getLayoutParams();
                params.topMargin    = state.top;
                params.leftMargin   = state.left;
                params.rightMargin  = state.right;
                firstView.setLayoutParams(params);
                // Padding reuses the left and right margins just set, so the content lines up with
                // the app bar. The top adds topOffset, so state.top 24 and topOffset 56 give a top
                // padding of 80, and the bottom takes the state's bottom inset.
                container.setPadding(params.leftMargin, state.top + topOffset,
                        params.rightMargin, state.bottom);
                break;
            }
            default: {
                int i = PhotoActivityListActivity.categoryName;
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) container.getLayoutParams();
                // The container's top margin is the inset plus topOffset, so it starts topOffset
                // below the inset that the app bar uses.
                params.setMargins(state.left,
                        state.top + topOffset,
                        state.right,
                        state.bottom);
                container.setLayoutParams(params);
                CoordinatorLayout.LayoutParams mp = (CoordinatorLayout.LayoutParams) firstView.getLayoutParams();
                // The app bar gets no bottom margin; only the container keeps the bottom inset.
                mp.setMargins(state.left, state.top, state.right, 0);
                firstView.setLayoutParams(mp);
            }
        }
    }
}
