/*
 * Immutable snapshot of one page of results and its paging state. The constructor copies the given
 * list into a new ArrayList, so later changes to the caller's list do not alter items.
 */
package app.community.detail;

import java.util.ArrayList;
import java.util.List;

public final class PostPage {
    public final boolean hasMore;
    public final ArrayList items;
    public final int page;
    public final int pageSize;
    public final int total;
    public final boolean loading;
    public final boolean refreshed;

    public PostPage(List list, int page, int total, boolean hasMore, boolean loading, int pageSize, boolean refreshed) {
        this.items = new ArrayList<>(list);
        this.page = page;
        this.total = total;
        this.hasMore = hasMore;
        this.loading = loading;
        this.pageSize = pageSize;
        this.refreshed = refreshed;
    }
}
