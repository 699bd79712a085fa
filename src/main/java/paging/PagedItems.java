package paging;

import java.util.List;

/** Items loaded page by page: what is loaded, whether more exists, a load running and its error. */
public interface PagedItems {
    List getItems();

    boolean hasMore();

    boolean isLoading();

    Throwable getError();
}
