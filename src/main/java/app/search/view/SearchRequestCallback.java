/*
 * Handles the response to one search request, keeping the activity, kind, category, page, keyword,
 * token and append flag the request was sent with. Kinds 1 and 2 first ask the activity whether
 * the request is stale. They then validate the payload, clear the results unless appending,
 * convert the items to SearchResultItem rows and report pagination together with the token. Kinds
 * 3 and 4 pass the raw result to the activity's handleResult and differ only in the boolean
 * passed. Any other kind does nothing.
 */
package app.search.view;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.topic.search;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchRequestCallback implements ResultCallback {

    public final search activity;
    public final byte kind;
    public final int categoryId;
    public final int pageIndex;
    public final String keyword;
    public final int token;
    public final boolean append;

    public SearchRequestCallback(
            search activity,
            int kind,
            int boardId,
            int pageIndex,
            String query,
            int request,
            boolean append
    ) {
        this.activity = activity;
        // The int kind is narrowed to a byte; onResult compares it only against 1 through 4.
        this.kind = ((byte) kind);
        this.categoryId = boardId;
        this.pageIndex = pageIndex;
        this.keyword = query;
        this.token = request;
        this.append = append;
    }

    @Override
    public final void onResult(UploadResult sourceScale) {
        byte mode = kind;
        search self = activity;
        if (mode == 1 || mode == 2) {
            int cid = categoryId;
            int page = pageIndex;
            String kw = keyword;
            // A stale response is dropped before it touches the loading state or the result list.
            if (self.isStaleRequest(cid, page, kw))
                return;
        }

        int index = 0;
        boolean enable = append;
        int requestToken = token;
        JSONObject contentItem = null;

        // ── Branch 1: kind 1 ─────────────────────────────────
        if (mode == 1) {
            // finishLoading runs before validation, so the loading state ends even when the
            // response is an error or has no data.
            self.finishLoading();

            if (!sourceScale.isSuccess() || ((contentItem = ((JSONObject) sourceScale.data)) == null)) {
                self.showError(sourceScale.error, enable);
                return;
            }

            // When searching one user's posts, the payload's author_id must equal self.userId. A
            // missing field reads as 0 and fails unless userId is also 0.
            if (self.isUserSearch()) {
                long authorId = contentItem.optLong("author_id", 0);
                if (authorId != self.userId) {
                    self.showError("用户帖子搜索结果无效", enable);
                    return;
                }
            }
            // This check applies only when a board is selected. For example, self.boardId 12
            // against a payload board_id of 7 shows an error and adds no rows.
            if (self.boardId > 0) {
                int boardId = contentItem.optInt("board_id", 0);
                if (boardId != self.boardId) {
                    self.showError("话题帖子搜索结果无效", enable);
                    return;
                }
            }

            // Without append the previous rows are replaced; with append the new rows follow them.
            if (!enable) {
                self.results.clear();
            }

            JSONArray posts = contentItem.optJSONArray("items");
            if (posts != null) {
                for (; index < posts.length(); ++index) {
                    JSONObject post = posts.optJSONObject(index);
                    if (post != null) {
                        String type = post.optString("type", "post");
                        // Entries typed "board" become view type 2. Anything else, including a
                        // missing type that defaults to "post", becomes type 1. Null entries are
                        // skipped.
                        int itemType = "board".equals(type) ? 2 : 1;
                        self.results.add(new SearchResultItem(itemType, post));
                    }
                }
            }
            self.onPageLoaded(requestToken, contentItem.optJSONObject("pagination"));
            return;
        }

        // ── Branch 2: kind 2 ─────────────────────────────────
        if (mode == 2) {
            self.finishLoading();

            if (!sourceScale.isSuccess() || ((contentItem = ((JSONObject) sourceScale.data)) == null)) {
                self.showError(sourceScale.error, enable);
                return;
            }

            if (self.isUserSearch()) {
                long authorId = contentItem.optLong("author_id", 0);
                if (authorId != self.userId) {
                    self.showError("当前服务暂不支持用户帖子搜索", enable);
                    return;
                }
            }

            if (!enable) {
                self.results.clear();
            }

            // Unlike kind 1, this branch reads its rows through search.extractUsers and has no
            // board check.
            JSONArray accounts = search.extractUsers(contentItem);

            if (accounts != null) {
                for (; index < accounts.length(); ++index) {
                    JSONObject user = accounts.optJSONObject(index);
                    if (user != null) {
                        // Every non-null user entry becomes view type 3.
                        byte itemType = 3;
                        self.results.add(new SearchResultItem(itemType, user));
                    }
                }
            }
            self.onPageLoaded(requestToken, contentItem.optJSONObject("pagination"));
            return;
        }
        // ── Branch 3: kind 3 ─────────────────────────────────
        if (mode == 3) {
            // The boolean is false here and true for kind 4; finishLoading and the stale check are
            // left to handleResult or skipped.
            self.handleResult(sourceScale, false);
            return;
        }

        // ── Branch 4: kind 4 ─────────────────────────────────
        if (mode == 4) {
            self.handleResult(sourceScale, true);
        }
    }
}
