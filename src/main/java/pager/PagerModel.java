package pager;

import androidx.compose.runtime.MutableIntState;

/**
 * The page state a pager scroll works on: the size of one page in pixels, the current page, and
 * the page a fling asked for (pendingPage), which is always kept inside [0, pageCount - 1].
 */
public abstract class PagerModel {
    public final MutableIntState pendingPage;

    protected PagerModel(MutableIntState pendingPage) {
        this.pendingPage = pendingPage;
    }

    public abstract int pageSize();

    public abstract int currentPage();

    public abstract int pageCount();

    /** Clamps a page into the valid range; an empty pager gives page 0. */
    public int coercePage(int page) {
        int last = pageCount() - 1;
        if (page > last) {
            page = last;
        }
        return page < 0 ? 0 : page;
    }
}
