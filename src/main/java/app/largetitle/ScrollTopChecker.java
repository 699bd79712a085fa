package app.largetitle;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Checks whether scroll target is at the top of its content.
 */
public final class ScrollTopChecker extends AppBarLayout.Behavior.DragCallback {
    public final LargeTitleScaffold scaffold;

    public ScrollTopChecker(LargeTitleScaffold tc) {
        this.scaffold = tc;
    }

    @Override
    public final boolean canDrag(AppBarLayout appBarLayout) {
        // Being unable to scroll up (−1) means the content is at its top.
        return !scaffold.scrollTarget.canScrollVertically(-1);
    }
}
