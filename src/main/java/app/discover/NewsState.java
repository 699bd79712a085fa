/*
 * Snapshot of the news page: items, raw JSON, next request counter, paging and cache flags, and
 * scroll extras.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;

public final class NewsState {
    public final ArrayList items = new ArrayList();
    public JSONArray newsJson;
    public int nextSeq;
    public boolean hasMore;
    public boolean hasCache;
    public Bundle extras;
}
