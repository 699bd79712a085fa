/*
 * Handles the response to a VideoFeedView page request. It clears stale marks and restarts the
 * load if the personalization setting changed in the meantime. Otherwise it merges only unseen ids
 * into the list, works out hasMore and the trailing mark, and requests the next page itself when a
 * fresh load brought nothing new.
 */
package app.discover;

import androidx.recyclerview.widget.RecyclerView;
import app.session.AppSettings;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分页加载结果回调：合并去重新条目并更新分页状态
 */
public final class QaLoadCallback implements ResultCallback {
    public final VideoFeedView page;
    /**
     * False for a fresh load, which replaces the list; true for a further page appended to it.
     */
    public final boolean append;
    public final int pageIndex;
    /**
     * Personalization setting at request time, compared with the current setting to detect a
     * change while the request was in flight.
     */
    public final boolean wasLoggedIn;

    public QaLoadCallback(VideoFeedView instance, boolean wasLoggedIn, boolean append, int pageIndex) {
        this.page = instance;
        this.wasLoggedIn = wasLoggedIn;
        this.append = append;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onResult(UploadResult result) {
        final VideoFeedView s = this.page;
        RecyclerView.Adapter slotAdapter = s.adapter;
        ArrayList slotItems = s.feedItems;
        // While the page reports refreshing, the whole result is dropped without touching the list
        // or loading.
        if (!s.refreshing) {
        s.refreshLayout.setRefreshing(false);
        s.progressBar.setVisibility(View.GONE);

        // 清理所有 EMPTY_MARK
        for (int i1 = slotItems.size() - 1; i1 >= 0; i1--) {
            // Walking backwards lets remove(i1) run without skipping the element that slides into
            // the freed index.
            if (slotItems.get(i1) == VideoFeedView.EMPTY_MARK) {
                slotItems.remove(i1);
            }
        }

        boolean currentLoggedIn = AppSettings.isCommunityPersonalized();
        // A result fetched under the old setting is discarded and the feed reloaded from scratch.
        if (wasLoggedIn != currentLoggedIn) {
            s.loading = false;
            s.refresh();
            return;
        }
        if (!result.isSuccess() || result.data == null) {
            // 请求失败：列表中没有数据时只保留 HEADER_MARK
            if (!s.hasJsonItems()) {
                slotItems.clear();
                slotItems.add(VideoFeedView.HEADER_MARK);
            }
            slotAdapter.notifyDataSetChanged();
            s.loading = false;
            Toast.makeText(s.activity, result.error, Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject slotResult = (JSONObject) result.data;
        if (!append) {
            s.cancelRequests();
            slotItems.clear();
            s.lastHasNetwork = wasLoggedIn;
        }
        JSONArray data = slotResult.optJSONArray("items");
        int countBefore = slotItems.size();
        if (data != null) {
            // Seen ids start from the controller's state and the JSON items already listed, and
            // add returns false for a repeat, so duplicates are skipped. Items without an id read
            // as 0 through optLong, so at most one of them gets in.
            HashSet items = new HashSet<>(s.feedController.getState().ids);
            for (Object item : slotItems) {
                if (item instanceof JSONObject) {
                    items.add(((JSONObject) item).optLong("id"));
                }
            }
            for (int i2 = 0; i2 < data.length(); i2++) {
                JSONObject item = data.optJSONObject(i2);
                if (item == null) continue;
                if (items.add(item.optLong("id"))) {
                    slotItems.add(item);
                }
            }
        }

        JSONObject pagination = slotResult.optJSONObject("pagination");
        if (pagination != null) {
            s.hasMore = pagination.optBoolean("has_next", false);
        } else {
            // Without a pagination block, a full page means more may follow: per_page 20 with 20
            // items gives true and 15 items give false. A per_page of 0 or less is raised to 1.
            int rawPerPage = slotResult.optInt("per_page", 20);
            int perPage = Math.max(1, rawPerPage);
            s.hasMore = data != null && data.length() >= perPage;
        }
        int loadedPage = s.page = this.pageIndex;
        // Take a fresh load whose items were all duplicates, such as 20 known ids with has_next
        // true. It leaves the list unchanged, so the next page is requested as an append instead
        // of showing an empty list.
        boolean needFallback = s.hasMore && data != null && data.length() > 0 && slotItems.size() == countBefore && !append;
        // 列表无数据且无需兜底重试时加 HEADER_MARK；有数据且没有更多时加 FOOTER_MARK
        if (!s.hasJsonItems() && !needFallback) {
            slotItems.add(VideoFeedView.HEADER_MARK);
        } else if (s.hasJsonItems() && !s.hasMore) {
            slotItems.add(VideoFeedView.FOOTER_MARK);
        }
        slotAdapter.notifyDataSetChanged();
        s.loading = false;
        if (needFallback) s.loadFeed(loadedPage + 1, true);
        }
    }
}
