package app.paging;

import androidx.compose.foundation.pager.PagerState;

/**
 * The pager that NeighborPageLoader moves: size() is its current page and count() its page
 * count, so the previous page is size() - 1 and the next one size() + 1.
 */
public final class BarcodeDetectorInterface {
    public final PagerState pagerState;

    public BarcodeDetectorInterface(PagerState pagerState) {
        this.pagerState = pagerState;
    }

    public int size() {
        return this.pagerState.getCurrentPage();
    }

    public int count() {
        return this.pagerState.getPageCount();
    }
}
