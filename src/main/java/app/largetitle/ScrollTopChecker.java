package app.largetitle;

import app.animation.ScrollChecker;

/**
 * Checks whether scroll target is at the top of its content.
 */
public final class ScrollTopChecker extends ScrollChecker {
    public final LargeTitleScaffold scaffold;

    public ScrollTopChecker(LargeTitleScaffold tc) {
        this.scaffold = tc;
    }

    @Override
    public final boolean isAtTop() {
        // Being unable to scroll up (−1) means the content is at its top.
        return !scaffold.scrollTarget.canScrollVertically(-1);
    }
}
