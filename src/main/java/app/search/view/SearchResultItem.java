/*
 * Immutable pair of a view type and its JSON payload, one for each row in the search result list.
 */
package app.search.view;

import org.json.JSONObject;

/**
 * 搜索结果数据模型
 */
public final class SearchResultItem {
    public final int type;
    public final JSONObject data;

    public SearchResultItem(int type, JSONObject data) {
        this.type = type;
        this.data = data;
    }
}
