/*
 * Mutable paging state for a list load; items starts as an empty list rather than null.
 */
package app.activity;

import kotlin.collections.EmptyList;

import java.util.List;

public final class LoadState {
    public List items;
    public int page;
    public boolean isLoading;
    public String cursor;
    public boolean canRetry;
    public boolean started;

    public LoadState() {
        this.items = EmptyList.INSTANCE;
    }
}
