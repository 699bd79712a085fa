/*
 * Paging snapshot for one list: entries, a cursor, page, more and loaded flags, extras.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;

public final class TabState {
    public final ArrayList entries = new ArrayList();
    public String cursor;
    public Bundle extras;
    public int page;
    public boolean hasMore;
    public boolean loaded;
}
