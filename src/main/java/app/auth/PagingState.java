/*
 * Holds a list's loaded items, a page counter starting at 1, more-data and loading flags, and a
 * saved scroll state.
 */
package app.auth;

import android.os.Parcelable;

import java.util.ArrayList;

/** 分页状态 */
public final class PagingState {
    public final ArrayList<Object> items = new ArrayList<>();
    public int page = 1;
    public boolean hasMore = true;
    public boolean loading = false;
    public Parcelable scrollState;
}
