package app.pipeline;

/**
 * The draft an app screen is editing, one page at a time. applyPage keeps the latest page; load
 * gives it back for the draft id it is asked for (null until a page has been applied).
 */
public final class AppDraft {
    private Object page;

    public final synchronized Object load(String id) {
        return page;
    }

    public final synchronized void applyPage(Object page) {
        this.page = page;
    }
}
