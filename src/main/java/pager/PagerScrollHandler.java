package pager;

/** Turns a scroll distance into a page change on its model (DispatchFunction kind 7). */
public final class PagerScrollHandler {
    public final PagerModel model;

    public PagerScrollHandler(PagerModel model) {
        this.model = model;
    }
}
