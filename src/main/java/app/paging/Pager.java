package app.paging;

import kotlin.jvm.functions.Function1;

/**
 * The content of a pager as the pager state reads it: the composable that draws each page, the
 * key of each page by index (null: pages are keyed by their index), and the page count at the
 * time it was built. A new one is built whenever any of the three changes.
 */
public final class Pager {
    public final Object pageContent;
    public final Function1 key;
    public final int pageCount;

    public Pager(Object pageContent, Function1 key, int pageCount) {
        this.pageContent = pageContent;
        this.key = key;
        this.pageCount = pageCount;
    }
}
