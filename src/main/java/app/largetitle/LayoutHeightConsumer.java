/*
 * Reacts to each configuration snapshot by choosing between two layouts for the collapsing
 * toolbar. On a tablet whose width, minus the scaffold's start and end padding, exceeds the
 * config's dp threshold, it uses expandedHeight with no top margin and the scaffold's maxHeight as
 * top padding. Otherwise it uses collapsedHeight, collapsedTopMargin and paddingTop. The choice is
 * cached in state.suppressed, so layout is touched only when the choice flips.
 */
package app.largetitle;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.insets.ConfigSnapshot;

import androidx.appcompat.app.AppCompatActivity;

import java.util.function.Consumer;

/**
 * Consumer for content layout height and padding
 */
public final class LayoutHeightConsumer implements Consumer<ConfigSnapshot> {
    public final LargeTitleScaffold state;
    public final LargeTitleConfig config;
    public final AppCompatActivity activity;
    public final CollapsingToolbarLayout contentView;
    public final int expandedHeight;
    public final int collapsedHeight;
    public final int collapsedTopMargin;

    public LayoutHeightConsumer(LargeTitleScaffold state,
                                LargeTitleConfig config,
                                AppCompatActivity activity,
                                CollapsingToolbarLayout contentView,
                                int expandedHeight,
                                int collapsedHeight,
                                int collapsedTopMargin) {
        this.state = state;
        this.config = config;
        this.activity = activity;
        this.contentView = contentView;
        this.expandedHeight = expandedHeight;
        this.collapsedHeight = collapsedHeight;
        this.collapsedTopMargin = collapsedTopMargin;
    }

    @Override
    public final void accept(ConfigSnapshot info) {
        float density = activity.getResources().getDisplayMetrics().density;
        int threshold = Math.round(config.scrollThresholdDp * density);

        boolean tablet = info.tablet;
        // For example, a width of 1440 with 60px of padding on each side leaves 1320, which
        // exceeds a 1200px threshold.
        int paddingH = info.width - state.paddingStart - state.paddingEnd;
        boolean collapseByWidth = tablet && paddingH > threshold;

        if (state.suppressed == collapseByWidth) return;
        state.suppressed = collapseByWidth;
        // The cast requires contentView's parent to be an AppBarLayout, otherwise it throws
        // ClassCastException.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) contentView.getLayoutParams();
        params.height = collapseByWidth ? expandedHeight : collapsedHeight;
        params.topMargin = collapseByWidth ? 0 : collapsedTopMargin;
        contentView.setLayoutParams(params);
        // After each switch the app bar is expanded without animation, so it starts from the fully
        // open position with the new height.
        state.appBarLayout.setExpanded(true, false);
        state.setTopPadding(collapseByWidth ? state.maxHeight : state.paddingTop);
    }
}
