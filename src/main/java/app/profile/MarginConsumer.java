/*
 * Applies one of four layout changes chosen by mode, each time the consumer is given a value.
 * Modes 0 to 2 take window Insets and turn them into margins, adding the margin field to one side:
 * the end and bottom of a TextView, or the top of a content view (StateLayout or ComposeView)
 * whose app bar gets the plain insets. Any other mode takes a Boolean and switches a grid between
 * 7 spans and the margin field's value, keeping the first visible item anchored across the change.
 * The target and view types must match the mode, or the casts in accept fail.
 */
package app.profile;

import androidx.compose.ui.platform.ComposeView;
import app.ui2.StaggeredSpanUtil;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import androidx.core.graphics.Insets;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.scroll.ActivitySample;
import app.theme.StateLayout;

import java.util.function.Consumer;

public final class MarginConsumer implements Consumer {
    public final byte mode;
    public final Object target;
    /**
     * Extra pixels added to one inset in modes 0 to 2; in the default mode, instead the span count
     * used when the Boolean is false.
     */
    public final int margin;
    public final View view;

    /**
     * Mode 3 falls to the default branch, so margin here is a span count.
     */
    public MarginConsumer(int margin, GridLayoutManager target, RecyclerView view) {
        this.mode = 3;
        this.margin = margin;
        this.target = target;
        this.view = view;
    }

    public MarginConsumer(Object target, int margin, View view, byte mode) {
        this.mode = mode;
        this.target = target;
        this.margin = margin;
        this.view = view;
    }

    /**
     * Mode 1: the StateLayout is the content below the app bar.
     */
    public MarginConsumer(StateLayout target, AppBarLayout view, int margin) {
        this.mode = 1;
        this.target = target;
        this.view = view;
        this.margin = margin;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.mode;
        final View view = this.view;
        final Object obj2 = this.target;
        final int marginOffset = this.margin;
        switch (b) {
            case 0 -> {
                // target must be the TextView's own CoordinatorLayout params; they are changed in
                // place and set back below.
                final CoordinatorLayout.LayoutParams marginParams = (CoordinatorLayout.LayoutParams) obj2;
                final TextView textView = (TextView) view;
                final Insets headerLayoutState = (Insets) obj;
                // In RTL layouts the end side is the left one
                marginParams.setMarginEnd((textView.getLayoutDirection() == 1 ? headerLayoutState.left : headerLayoutState.right) + marginOffset);
                // For example, a bottom inset of 48 with margin 16 gives a bottom margin of 64.
                marginParams.bottomMargin = headerLayoutState.bottom + marginOffset;
                // Setting the changed params back on the view makes it lay out again with the new
                // margins.
                textView.setLayoutParams(marginParams);
            }
            case 1 -> {
                final StateLayout stateLayout = (StateLayout) obj2;
                final AppBarLayout appBar = (AppBarLayout) view;
                final Insets headerLayoutState2 = (Insets) obj;
                final CoordinatorLayout.LayoutParams marginParams2 = (CoordinatorLayout.LayoutParams) stateLayout.getLayoutParams();
                // Only the top takes the extra offset; for example, top inset 24 and margin 56
                // give a top margin of 80.
                marginParams2.setMargins(headerLayoutState2.left, headerLayoutState2.top + marginOffset, headerLayoutState2.right, headerLayoutState2.bottom);
                stateLayout.setLayoutParams(marginParams2);
                final CoordinatorLayout.LayoutParams marginParams3 = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                // The bottom margin is zeroed, so the bottom inset applies only to the content
                // view.
                marginParams3.setMargins(headerLayoutState2.left, headerLayoutState2.top, headerLayoutState2.right, 0);
                appBar.setLayoutParams(marginParams3);
            }
            // Same as mode 1, with a ComposeView as the content view.
            case 2 -> {
                final ComposeView composeView = (ComposeView) obj2;
                final AppBarLayout appBar2 = (AppBarLayout) view;
                final Insets headerLayoutState3 = (Insets) obj;
                final CoordinatorLayout.LayoutParams marginParams4 = (CoordinatorLayout.LayoutParams) composeView.getLayoutParams();
                marginParams4.setMargins(headerLayoutState3.left, headerLayoutState3.top + marginOffset, headerLayoutState3.right, headerLayoutState3.bottom);
                composeView.setLayoutParams(marginParams4);
                final CoordinatorLayout.LayoutParams marginParams5 = (CoordinatorLayout.LayoutParams) appBar2.getLayoutParams();
                marginParams5.setMargins(headerLayoutState3.left, headerLayoutState3.top, headerLayoutState3.right, 0);
                appBar2.setLayoutParams(marginParams5);
            }
            default -> {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) obj2;
                final RecyclerView recyclerView = (RecyclerView) view;
                // In this mode the consumed value is a Boolean, not Insets.
                final boolean booleanValue = ((Boolean) obj).booleanValue();
                // true forces 7 spans; false uses the margin field, for example margin 3 gives 3
                // spans.
                final int marginOffset2 = booleanValue ? 7 : marginOffset;
                // Skipped when the count already matches, so repeated values cause no relayout or
                // scroll jump.
                if (gridLayoutManager.getSpanCount() != marginOffset2) {
                    // Keep the first visible item in place while the span count changes
                    recyclerView.stopScroll();
                    final ActivitySample firstVisibleAnchor = StaggeredSpanUtil.getFirstVisibleAnchor(recyclerView);
                    gridLayoutManager.setSpanCount(marginOffset2);
                    // Must run after setSpanCount so the anchor is restored against the new
                    // layout.
                    firstVisibleAnchor.restore(recyclerView);
                }
            }
        }
    }
}
