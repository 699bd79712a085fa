/*
 * Applies the response of a favorites list request to the favorites activity, filling its itemList
 * and updating the refresh, empty, footer and toolbar state. A result is dropped when the activity
 * is finishing or destroyed, or when the requestId and folderId captured at request time no longer
 * match the host's scrollOffset and targetId, so only the latest request for the current folder
 * takes effect. On failure an error is shown through applyFilter, except after an append while
 * hasUpdate is false, where the list is only refreshed.
 */
package app.profile;

import android.text.TextUtils;
import android.view.View;

import app.ui2.ViewHelper;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.profile.favorites;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FavoritesLoadCallback implements ResultCallback {

    public final favorites activity;
    /**
     * Checked against host.scrollOffset to discard responses from superseded requests.
     */
    public final int requestId;
    public final long folderId;
    /**
     * When true, new items go after the existing entries instead of replacing them.
     */
    public final boolean append;
    public final int page;

    public FavoritesLoadCallback(favorites activity, int requestId, long folderId, boolean append, int page) {
        this.activity = activity;
        this.requestId = requestId;
        this.folderId = folderId;
        this.append = append;
        this.page = page;
    }

    @Override
    public void onResult(UploadResult result) {
        favorites host = activity;
        ArrayList entries = host.itemList;
        // 页面已关闭或结果已过期时丢弃
        if (host.isFinishing() || host.isDestroyed() || requestId != host.scrollOffset || folderId != host.targetId) {
            return;
        }
        // Refresh and loading indicators are cleared before branching, so they stop on failure as
        // well as on success.
        host.isRefreshing = false;
        host.refreshLayout.setRefreshing(false);
        host.loadingBar.setVisibility(View.GONE);
        host.clearErrorFooterEntries(4);
        if (!result.isSuccess() || result.data == null) {
            // A first-page load, or any load while hasUpdate is true, shows the message in place
            // of the list; a null or empty error falls back to a default text.
            if (!append || host.hasUpdate) {
                String message = result.error;
                if (TextUtils.isEmpty(message)) {
                    message = "加载失败";
                }
                host.applyFilter(message);
            } else {
                host.scrollListener.notifyDataChanged();
            }
            return;
        }
        JSONObject data = (JSONObject) result.data;

        // When startTime is positive, owner_id in the response must equal it, or the result is
        // rejected with an unavailable message.
        if (host.startTime > 0L && data.optLong("owner_id") != host.startTime) {
            host.applyFilter("收藏夹暂不可用，请稍后重试");
            return;
        }
        // is_owner defaults to true when startTime is 0 and to false otherwise; hasUpdate is its
        // negation and picks the empty-state text.
        host.hasUpdate = !data.optBoolean("is_owner", host.startTime == 0L);
        host.updateToolbarMenu();
        // Items are read from list, with items as the fallback key.
        JSONArray items = data.optJSONArray("list");
        if (items == null) {
            items = data.optJSONArray("items");
        }
        JSONObject pagination = data.optJSONObject("pagination");
        if (!append) {
            entries.clear();
        }
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item != null) {
                    // In the folder overview (targetId 0) each entry is tagged favorite_folder,
                    // which FolderUpdateCallback matches when it patches is_public.
                    if (host.targetId == 0L) {
                        try {
                            item.put("favorite_folder", true);
                        } catch (Exception ignored) {
                        }
                    }
                    entries.add(item);
                }
            }
        }

        host.page = page;
        // isLoading stays false when targetId is 0, and otherwise needs pagination.has_next to be
        // true.
        host.isLoading = host.targetId > 0L && pagination != null && pagination.optBoolean("has_next", false);
        if (entries.isEmpty()) {
            String text = host.targetId == 0L
                    ? (host.hasUpdate ? "TA暂无公开收藏夹" : "点击右上角新建收藏夹")
                    : "暂无收藏的帖子";
            host.emptyText.setText(text);
            host.emptyText.setVisibility(View.VISIBLE);
            ViewHelper.postWithView(host.emptyText, host.refreshLayout);
        } else {
            host.emptyText.setVisibility(View.GONE);
            // A single-folder list with no next page gets an end marker appended.
            if (host.targetId > 0L && !host.isLoading) {
                entries.add(ViewHelper.createMessageJson("__end__"));
            }
        }

        JSONObject folder = data.optJSONObject("folder");
        if (folder != null) {
            host.sourceTag = folder.optString("name", host.sourceTag);
            // A default folder is never shown as public, whatever is_public says.
            host.isEditMode = folder.optBoolean("is_default");
            host.isNotify = !host.isEditMode && folder.optBoolean("is_public");
            host.updateToolbarMenu();
        }
        host.scrollListener.notifyDataChanged();
    }
}
