/*
 * Handles the results of two chained requests for a TopicFeedPage. The constructor that takes
 * requestId second builds a category-list handler, and the one that takes it last builds a
 * posts-page handler. The category handler ignores stale replies by comparing requestId with
 * topicCount, refills the category list, then either rebuilds rows or asks the host for page 1 of
 * posts. The posts handler merges or replaces the topics with id-based deduplication and patches
 * adapter rows in place when appending. On a first-page load it commits a pending search snapshot
 * if the load succeeds and rolls it back if it fails.
 */
package app.discover;

import android.text.TextUtils;
import android.widget.Toast;

import app.base.BaseActivity;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.recyclerview.widget.RecyclerView;

public final class FeedLoadCallback implements ResultCallback {
    /**
     * 0 selects the posts-page path and any other value the category path; the value comes only
     * from which constructor is used.
     */
    public final byte mode;
    public final DiscoverTabs host;
    /**
     * In mode 0 this is the requested page number; in mode 1 it is a token that must equal
     * state.topicCount for the reply to be used.
     */
    public final int requestId;
    public final TopicFeedPage state;
    /**
     * True when the results extend the existing list, false when they replace it.
     */
    public final boolean append;
    public FeedLoadCallback(DiscoverTabs host, int requestId, TopicFeedPage state, boolean append) {
        mode = 1;
        this.host = host;
        this.requestId = requestId;
        this.state = state;
        this.append = append;
    }
    public FeedLoadCallback(DiscoverTabs host, TopicFeedPage state, boolean append, int requestId) {
        mode = 0;
        this.host = host;
        this.state = state;
        this.append = append;
        this.requestId = requestId;
    }
    // Mode 0 handles a page of posts; any other mode handles the category list
    @Override
    public final void onResult(UploadResult result) {
        boolean success;
        switch (mode) {
            case 0 -> {
                BaseActivity activity;
                boolean keepData;
                activity = host.context;
                // A reply that arrives after the host is destroyed is ignored before any state or
                // view is touched.
                if (host.isDestroyed) {
                    return;
                }
                keepData = append;
                TopicFeedPage feed = state;
                int requestedPage = requestId;
                // hasBanner and loadingMore are cleared for every reply, success or failure,
                // before the outcome is examined.
                feed.hasBanner = false;
                ArrayList postSearchItems = feed.postSearchItems;
                RecyclerView.Adapter topicAdapter = feed.adapter;
                ArrayList forumRows = feed.rows;
                ArrayList forumPosts = feed.topics;
                feed.loadingMore = false;
                // While the category request is in flight (sortNewest), the refresh spinner is left running.
                if (!feed.sortNewest) {
                    feed.refreshLayout.setRefreshing(false);
                }
                success = result.isSuccess();
                String message = result.error;
                if (success) {
                    Object data = result.data;
                    if (data != null) {
                        JSONObject json = (JSONObject) data;
                        JSONObject pagination = json.optJSONObject("pagination");
                        // The has_next flag in a pagination object wins when present. Without it,
                        // 20 or more items count as more available, so 20 items gives true and 19
                        // gives false.
                        feed.autoRefresh = pagination != null ? pagination.optBoolean("has_next", false) : json.optJSONArray("items") != null && json.optJSONArray("items").length() >= 20;
                        feed.page = requestedPage;
                        feed.showEmptyHint = true;
                        JSONArray array = json.optJSONArray("items");
                        // A replacing load clears the list before the id set is built, so ids from
                        // the old list cannot filter out the fresh results.
                        if (!keepData) {
                            forumPosts.clear();
                        }
                        int oldSize = forumPosts.size();
                        HashSet existingIds = new HashSet();
                        int idx = 0;
                        int size = forumPosts.size();
                        while (idx < size) {
                            idx += 1;
                            existingIds.add(((JSONObject) forumPosts.get(idx - 1)).optLong("id", 0L));
                        }
                        if (array != null) {
                            int i = 0;
                            while (i < array.length()) {
                                JSONObject post = array.optJSONObject(i);
                                long postId = post == null ? 0L : post.optLong("id", 0L);
                                // An entry is dropped if it is not an object, has no positive id,
                                // or repeats an id that is already listed or appeared earlier in
                                // this reply. For example, existing ids {1,2} and items [2,3,3,0]
                                // add only post 3.
                                boolean added = postId > 0L && existingIds.add(postId);
                                if (added) {
                                    forumPosts.add(post);
                                }
                                i++;
                            }
                        }
                        feed.emptyText = "";
                        if (keepData) {
                            // The type-8 row is removed before new rows are added, so start below
                            // is the row count without it and the new rows land at the end.
                            int footerIndex = feed.findRowIndex(8);
                            if (footerIndex >= 0) {
                                forumRows.remove(footerIndex);
                                topicAdapter.notifyItemRemoved(footerIndex);
                            }
                            int addedCount = forumPosts.size() - oldSize;
                            if (addedCount > 0) {
                                // Only the newly added posts become type-6 rows, announced as one
                                // range insert; 3 new posts after 10 rows gives an insert at 10 of
                                // 3 items.
                                int start = forumRows.size();
                                int i2 = oldSize;
                                int size2 = forumPosts.size();
                                while (i2 < size2) {
                                    i2++;
                                    forumRows.add(new ApiResponse(6, (JSONObject) forumPosts.get(i2 - 1), "", 0, ""));
                                }
                                topicAdapter.notifyItemRangeInserted(start, addedCount);
                            }
                        } else {
                            // A replacing load rebuilds every row from the lists instead of
                            // patching.
                            feed.rebuildRows();
                        }
                        // When a successful first-page load ends a search, the current sort, hint
                        // flag and empty text become the new saved values. The postSearchItems
                        // snapshot is then dropped and search mode ends.
                        if (!keepData && feed.searchMode) {
                            feed.searchMode = false;
                            feed.postSortDesc = feed.sortDesc;
                            feed.postKeywordSaved = feed.showEmptyHint;
                            feed.postKeyword = feed.emptyText;
                            postSearchItems.clear();
                            feed.threadListStart = -1;
                            feed.postSearchTop = 0;
                        }
                        return;
                    }
                }
                // An empty error, including a success that carried null data, falls back to a
                // fixed failure message.
                if (TextUtils.isEmpty(message)) {
                    message = "加载失败，请稍后重试";
                }
                // A failed first-page load during a search restores the saved sort, hint flag,
                // empty text and posts from postSearchItems, then rebuilds the rows. It then
                // clears the saved state the same way as the success path and shows a toast.
                if (!keepData && feed.searchMode) {
                    feed.sortDesc = feed.postSortDesc;
                    feed.showEmptyHint = feed.postKeywordSaved;
                    feed.emptyText = feed.postKeyword;
                    forumPosts.clear();
                    forumPosts.addAll(postSearchItems);
                    feed.rebuildRows();
                    feed.searchMode = false;
                    feed.postSortDesc = feed.sortDesc;
                    feed.postKeywordSaved = feed.showEmptyHint;
                    feed.postKeyword = feed.emptyText;
                    postSearchItems.clear();
                    feed.threadListStart = -1;
                    feed.postSearchTop = 0;
                    Toast.makeText(activity, message, 0).show();
                    return;
                }
                // A failed append keeps the list, removes only the type-8 row and reports the
                // error by toast.
                if (keepData) {
                    int footerIndex2 = feed.findRowIndex(8);
                    if (footerIndex2 >= 0) {
                        forumRows.remove(footerIndex2);
                        topicAdapter.notifyItemRemoved(footerIndex2);
                    }
                    Toast.makeText(activity, message, 0).show();
                    return;
                }
                // If posts are still on screen, the error is shown as a toast. If there are none,
                // it becomes emptyText and is shown in the rebuilt rows instead.
                if (!forumPosts.isEmpty()) {
                    feed.rebuildRows();
                    Toast.makeText(activity, message, 0).show();
                    return;
                }
                feed.emptyText = message;
                feed.rebuildRows();
                return;
            }
            default -> {
                // Only the reply whose token equals the current topicCount is processed; older
                // replies return without touching any state.
                if (requestId != state.topicCount) {
                    return;
                }
                // sortNewest is cleared before any posts load starts here. That load's mode-0
                // reply will then stop the refresh indicator unless the flag is set again in
                // between.
                state.sortNewest = false;
                state.showPinned = true;
                success = result.isSuccess();
                String message2 = result.error;
                // On failure the categories keep their previous contents, and a toast appears only
                // when the error message is non-empty.
                if (!success || result.data == null) {
                    if (!TextUtils.isEmpty(message2)) {
                        Toast.makeText(host.context, message2, 0).show();
                    }
                } else {
                    JSONObject data = (JSONObject) result.data;
                    JSONArray secondaryArray = data.optJSONArray("secondary_categories");
                    ArrayList allThreadItems = state.categories;
                    allThreadItems.clear();
                    if (secondaryArray != null) {
                        int i = 0;
                        while (i < secondaryArray.length()) {
                            JSONObject secondaryCategory = secondaryArray.optJSONObject(i);
                            JSONArray topTopics = secondaryCategory == null ? null : secondaryCategory.optJSONArray("top_topics");
                            // A category is kept only if it is an object with a positive id and a
                            // non-empty top_topics array.
                            boolean valid = secondaryCategory != null &&
                                    secondaryCategory.optInt("id", 0) > 0 &&
                                    topTopics != null &&
                                    topTopics.length() > 0;
                            if (valid) {
                                allThreadItems.add(secondaryCategory);
                            }
                            i++;
                        }
                    }
                }
                if (!append) {
                    state.refreshLayout.setRefreshing(false);
                }
                // With hasBanner set, the rows are only rebuilt from the refreshed categories.
                // Otherwise page 1 of posts is requested with the same append flag, which
                // continues the chain into mode 0.
                if (state.hasBanner) {
                    state.rebuildRows();
                } else {
                    host.loadPosts(state, 1, false, append);
                }
            }
        }
    }
}
