/*
 * Applies the result of an asynchronous list request to one of five list screens: a library
 * category page, a rating plaza page, a Q&A feed tab, a topic board tab and a ranking page. Which
 * screen is chosen by the kind byte fixed at construction. Each branch compares requestId with a
 * counter held by the owner or target and ignores the response on a mismatch; all branches except
 * the board tab also do nothing once the owner is destroyed or released. On success a branch
 * replaces the list (refresh) or appends to it (loadMore), skipping duplicate ids, then stores
 * page and hasMore and notifies the adapter. On failure it shows the error as empty-state text
 * when no rows are listed, and as a toast otherwise.
 */
package app.adapter;

import app.callbacks2.Interpolation;
import app.discover.ApiResult;
import app.discover.CollectionPage;
import app.discover.QaFeedView;
import app.discover.QaView;
import app.discover.RankingPageView;
import app.discover.TopicBoardView;
import androidx.recyclerview.widget.RecyclerView;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.topic.RatingPageView;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Carries everything onResult needs to route one response, so one instance serves a single request
 * and a single screen.
 */
public final class FeedResultHandler implements ResultCallback {
    /**
     * Chooses the onResult branch: 0 is the library category page, 1 the rating plaza, 2 a Q&A tab
     * and 3 a topic board tab; any other value takes the ranking page branch.
     */
    public final byte kind;
    /**
     * Cast to the screen type that kind expects, so a kind paired with the wrong owner type throws
     * ClassCastException in onResult.
     */
    public final Object owner;
    /**
     * Compared in onResult with the live counter on the owner or target; any difference means a
     * newer request superseded this one and the response is dropped.
     */
    public final int requestId;
    public final Object target;
    /**
     * True when the response is a further page to append; false when it replaces the current rows.
     */
    public final boolean loadMore;
    /**
     * Page number the response belongs to; it is stored on the target after success and feeds the
     * ranking fallback.
     */
    public final int page;

    /**
     * Stores the values unchanged and checks nothing, so a wrong owner/target pairing only fails
     * when onResult casts.
     */
    public FeedResultHandler(Object owner, int requestId, Object target, boolean loadMore, int page, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.requestId = requestId;
        this.target = target;
        this.loadMore = loadMore;
        this.page = page;
    }

    /**
     * Copies the fields into locals and switches on kind. Every branch ends in a return, so only
     * one screen is touched per result.
     */
    @Override
    public final void onResult(UploadResult task) {
        byte kind = this.kind;
        int page = this.page;
        boolean loadMore = this.loadMore;
        Object target = this.target;
        int requestId = this.requestId;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                DigitalLibraryCategoryActivity activity = (DigitalLibraryCategoryActivity) owner;
                LibraryCategoryPage categoryPage = (LibraryCategoryPage) target;
                // A destroyed activity makes the response a no-op, so no view is touched after
                // teardown.
                if (!activity.isDestroyed) {
                    // pendingPage is this page's request counter.
                    int pendingPage = categoryPage.pendingPage;
                    RecyclerView.Adapter adapter = categoryPage.adapter;
                    ArrayList items = categoryPage.items;
                    // Ignore responses that belong to an outdated request
                    if (requestId == pendingPage) {
                        // All loading flags and both spinners are cleared before success is
                        // checked, so the success and failure paths both leave the page idle.
                        categoryPage.isLoading = false;
                        categoryPage.loadingMore = false;
                        categoryPage.isRefreshing = false;
                        categoryPage.loadingView.setVisibility(View.GONE);
                        categoryPage.refreshLayout.setRefreshing(false);
                        boolean success = task.isSuccess();
                        String error = task.error;
                        Object data = task.data;
                        // A task that reports success but has null data goes to the failure path.
                        if (success && data != null) {
                            if (!loadMore) {
                                items.clear();
                            }
                            JSONObject json = (JSONObject) data;
                            JSONArray array = json.optJSONArray("items");
                            if (array != null) {
                                // Seeds the duplicate set from rows already shown. The key is
                                // board_id, falling back to id and then 0; for example, an
                                // existing {board_id:5} blocks an incoming {id:5}.
                                HashSet<Integer> boardIds = new HashSet<>();
                                for (Object o : items) {
                                    JSONObject item = (JSONObject) o;
                                    boardIds.add(item.optInt("board_id", item.optInt("id", 0)));
                                }
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.optJSONObject(i);
                                    if (item != null) {
                                        int boardId = item.optInt("board_id", item.optInt("id", 0));
                                        // Keys of zero or below are dropped. Because add returns
                                        // false for a key already present, duplicates inside the
                                        // same response are also skipped.
                                        if (boardId > 0 && boardIds.add(boardId)) {
                                            items.add(item);
                                        }
                                    }
                                }
                            }
                            JSONObject pagination = json.optJSONObject("pagination");
                            // A missing pagination object or a missing has_next flag means no
                            // further page.
                            categoryPage.hasMore = pagination != null && pagination.optBoolean("has_next", false);
                            categoryPage.page = page;
                            categoryPage.fromCache = true;
                            adapter.notifyDataSetChanged();
                            // The empty-state text is set only when the merged list is empty and
                            // is cleared otherwise.
                            categoryPage.setEmptyText(items.isEmpty() ? "\u8be5\u5206\u7c7b\u4e0b\u6682\u65e0\u8bdd\u9898"
                                    : "");
                        } else {
                            // The adapter is notified here although the rows were not changed,
                            // mirroring the success path.
                            adapter.notifyDataSetChanged();
                            // A null or empty error string is replaced by the default failure
                            // text.
                            if (TextUtils.isEmpty(error)) {
                                error = "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                            }
                            // The error replaces the empty state only on a first-page load with
                            // nothing listed; otherwise a toast keeps the existing rows visible.
                            if (!loadMore && items.isEmpty()) {
                                categoryPage.setEmptyText(error);
                            } else {
                                Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                RatingPlazaActivity ratingPlazaActivity = (RatingPlazaActivity) owner;
                RatingPageView fragment = (RatingPageView) target;
                // A destroyed activity makes the response a no-op.
                if (!ratingPlazaActivity.destroyed) {
                    int totalCount = fragment.totalCount;
                    PullToRefreshLayout refreshLayout = fragment.refreshLayout;
                    ArrayList items = fragment.items;
                    ArrayList cachedItems = fragment.cachedItems;
                    RecyclerView.Adapter adapter = fragment.adapter;
                    // The fragment's totalCount field acts as the request counter here.
                    if (requestId == totalCount) {
                        fragment.isLoaded = false;
                        fragment.loadingView.setVisibility(View.GONE);
                        fragment.isRequesting = false;
                        boolean success = task.isSuccess();
                        String error = task.error;
                        // The same indicator mode is applied on both the success return and the
                        // failure path.
                        OverscrollMode indicatorMode = OverscrollMode.PUSH;
                        // Success with null data falls through to the failure block below.
                        if (success) {
                            Object data = task.data;
                            if (data != null) {
                                JSONObject json = (JSONObject) data;
                                // The categories array is handed to the activity on every
                                // successful response, including loadMore pages.
                                ratingPlazaActivity.updateItems(json.optJSONArray("categories"));
                                // A refresh empties both lists; recommendations then go into items
                                // and boards go into cachedItems.
                                if (!loadMore) {
                                    cachedItems.clear();
                                    items.clear();
                                    // Recommendations are only shown on the first page of the unfiltered list
                                    if (fragment.ratingId == 0 && ratingPlazaActivity.sourceName.isEmpty()) {
                                        JSONArray recommendations = json.optJSONArray("recommendations");
                                        if (recommendations != null) {
                                            for (int i = 0; i < recommendations.length(); i++) {
                                                JSONObject item = recommendations.optJSONObject(i);
                                                if (item != null) {
                                                    items.add(item);
                                                }
                                            }
                                        }
                                    }
                                }
                                JSONArray array = json.optJSONArray("items");
                                if (array != null) {
                                    // Duplicate keys come from RatingPlazaActivity.readRatingCount
                                    // across both lists. A board whose key matches a
                                    // recommendation already in items is therefore not added
                                    // again.
                                    HashSet<Integer> seen = new HashSet<>();
                                    for (Object o : items) {
                                        seen.add(RatingPlazaActivity.readRatingCount((JSONObject) o));
                                    }
                                    for (Object o : cachedItems) {
                                        seen.add(RatingPlazaActivity.readRatingCount((JSONObject) o));
                                    }
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject board = array.optJSONObject(i);
                                        if (board != null) {
                                            int key = RatingPlazaActivity.readRatingCount(board);
                                            // Keys of zero or below are dropped, and keys repeated
                                            // inside the same response are added once.
                                            if (key > 0 && seen.add(key)) {
                                                cachedItems.add(board);
                                            }
                                        }
                                    }
                                }
                                JSONObject pagination = json.optJSONObject("pagination");
                                // hasNext is false when pagination or has_next is absent.
                                fragment.hasNext = pagination != null && pagination.optBoolean("has_next", false);
                                fragment.page = page;
                                fragment.isEnd = true;
                                fragment.isEmpty = false;
                                adapter.notifyDataSetChanged();
                                // When both lists are empty, the message depends on sourceName:
                                // empty selects one text and non-empty the other. When any row
                                // exists the message is cleared.
                                fragment.showMessage(items.isEmpty() && cachedItems.isEmpty()
                                        ? ratingPlazaActivity.sourceName.isEmpty()
                                        ? "\u6682\u65e0\u53ef\u70b9\u8bc4\u7684\u8bdd\u9898"
                                        : "\u6ca1\u6709\u627e\u5230\u76f8\u5173\u8bdd\u9898" : "");
                                refreshLayout.setRefreshing(false);
                                refreshLayout.setRefreshIndicatorMode(indicatorMode);
                                // Returning here keeps the failure block below from running after
                                // a success.
                                return;
                            }
                        }
                        // Failure path, reached on an unsuccessful task or on success with null
                        // data.
                        fragment.isEmpty = false;
                        adapter.notifyDataSetChanged();
                        if (TextUtils.isEmpty(error)) {
                            error = "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                        }
                        // An inline message is used only for a first-page load that left both
                        // lists empty; otherwise a toast keeps the rows visible.
                        if (!loadMore && items.isEmpty() && cachedItems.isEmpty()) {
                            fragment.showMessage(error);
                        } else {
                            Toast.makeText(ratingPlazaActivity, error, Toast.LENGTH_SHORT).show();
                        }
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setRefreshIndicatorMode(indicatorMode);
                    }
                }
                return;
            }
            case 2: {
                QaView qaView = (QaView) owner;
                QaFeedView tab = (QaFeedView) target;
                // A released view makes the response a no-op.
                if (!qaView.released) {
                    int tabPage = tab.page;
                    ArrayList items = tab.items;
                    RecyclerView.Adapter adapter = tab.adapter;
                    String tag = tab.tag;
                    // The tab's page field is the request counter here.
                    if (requestId == tabPage) {
                        tab.loading = false;
                        tab.refreshLayout.setRefreshing(false);
                        tab.progressBar.setVisibility(View.GONE);
                        // Iterates backwards so removals do not shift unvisited indexes. Every
                        // LOADING_MARK row, compared by identity, is removed whatever the outcome.
                        for (int i = items.size() - 1; i >= 0; i--) {
                            if (items.get(i) == QaView.LOADING_MARK) {
                                items.remove(i);
                            }
                        }
                        boolean success = task.isSuccess();
                        String error = task.error;
                        if (success) {
                            Object data = task.data;
                            if (data != null) {
                                JSONObject json = (JSONObject) data;
                                // On refresh all rows, including marker rows, are cleared before
                                // merging.
                                if (!loadMore) {
                                    items.clear();
                                }
                                // The list key differs between endpoints
                                JSONArray array = json.optJSONArray("items");
                                // Fallback order: the questions tab tries questions; the answers
                                // tab tries answers, then replies; any other tab tries feed, then
                                // activities.
                                if (array == null) {
                                    if ("qa_questions".equals(tag)) {
                                        array = json.optJSONArray("questions");
                                    } else if ("qa_answers".equals(tag)) {
                                        array = json.optJSONArray("answers");
                                        if (array == null) {
                                            array = json.optJSONArray("replies");
                                        }
                                    } else {
                                        array = json.optJSONArray("feed");
                                        if (array == null) {
                                            array = json.optJSONArray("activities");
                                        }
                                    }
                                }
                                if (array != null) {
                                    // Only JSONObject rows feed the duplicate set, so marker rows
                                    // left on loadMore are ignored by the QaView.postKey lookup.
                                    HashSet<Object> seen = new HashSet<>();
                                    for (Object o : items) {
                                        if (o instanceof JSONObject) {
                                            seen.add(QaView.postKey((JSONObject) o));
                                        }
                                    }
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject item = array.optJSONObject(i);
                                        if (item != null) {
                                            // An item with neither post_type nor item_type gets
                                            // both set. The questions tab uses question and the
                                            // answers tab uses answer; other tabs use answer when
                                            // answer_id > 0, else question. This happens before
                                            // postKey is computed for the item.
                                            if (TextUtils.isEmpty(item.optString("post_type", ""))
                                                    && TextUtils.isEmpty(item.optString("item_type", ""))) {
                                                String postType = "question";
                                                if (!"qa_questions".equals(tag)) {
                                                    if ("qa_answers".equals(tag)) {
                                                        postType = "answer";
                                                    } else if (item.optLong("answer_id", 0L) > 0L) {
                                                        postType = "answer";
                                                    }
                                                }
                                                // A failed put is ignored and the item is still
                                                // considered for adding.
                                                try {
                                                    item.put("post_type", postType);
                                                    item.put("item_type", postType);
                                                } catch (Exception e) {}
                                            }
                                            if (seen.add(QaView.postKey(item))) {
                                                items.add(item);
                                            }
                                        }
                                    }
                                }
                                JSONObject pagination = json.optJSONObject("pagination");
                                // With pagination, has_next wins; otherwise the result is page <
                                // total_pages, where a missing total_pages defaults to page and
                                // gives false. For example, page 2 with total_pages 5 gives true.
                                // Without pagination, a response of at least 20 items counts as
                                // having more.
                                tab.hasMore = pagination != null
                                        ? pagination.optBoolean("has_next", page < pagination.optInt("total_pages", page))
                                        : array != null && array.length() >= 20;
                                // totalPages receives the page just loaded.
                                tab.totalPages = page;
                                tab.ended = true;
                                // With no JSON rows left, cursor holds the per-tab empty text and
                                // END_MARK is appended. With rows but no further page,
                                // PLACEHOLDER_MARK is appended as a footer.
                                if (!tab.hasJsonItems()) {
                                    tab.cursor = "qa_questions".equals(tag) ? "\u6682\u65e0\u63d0\u95ee"
                                            : "qa_answers".equals(tag) ? "\u6682\u65e0\u56de\u7b54"
                                            : "\u6682\u65e0\u95ee\u7b54\u52a8\u6001";
                                    items.add(QaView.END_MARK);
                                } else if (!tab.hasMore) {
                                    items.add(QaView.PLACEHOLDER_MARK);
                                }
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        // On failure with no JSON rows, the list becomes a single EMPTY_MARK and
                        // cursor holds the error text; with rows present, only a toast is shown.
                        if (!tab.hasJsonItems()) {
                            tab.cursor = TextUtils.isEmpty(error)
                                    ? "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" : error;
                            items.clear();
                            items.add(QaView.EMPTY_MARK);
                        } else {
                            Toast.makeText(qaView.activity,
                                    TextUtils.isEmpty(error)
                                    ? "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" : error, Toast.LENGTH_SHORT)
                                    .show();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
            case 3: {
                TopicBoardView boardView = (TopicBoardView) owner;
                // Here the target is the tab name string, not a page object.
                String tab = (String) target;
                RecyclerView.Adapter boardAdapter = boardView.boardAdapter;
                ArrayList boards = boardView.boards;
                // The response is stale if the request counter moved or a different tab was
                // selected since the request.
                if (requestId == boardView.requestId && tab.equals(boardView.selectedTab)) {
                    boardView.loading = false;
                    boardView.boardList.setRefreshing(false);
                    // Drop the trailing loading row before appending the next page
                    if (loadMore && !boards.isEmpty() && ((ApiResult) Interpolation.select(1, boards)).code == 1) {
                        // The last row is removed and notifyItemRemoved is called for that
                        // position, so the adapter stays in step without a full refresh.
                        int last = boards.size() - 1;
                        boards.remove(last);
                        boardAdapter.notifyItemRemoved(last);
                    }
                    boolean success = task.isSuccess();
                    String error = task.error;
                    if (success) {
                        Object data = task.data;
                        if (data != null) {
                            JSONObject json = (JSONObject) data;
                            JSONArray array = json.optJSONArray("items");
                            // A missing items array becomes an empty one, so the refresh path
                            // still calls loadBoardsFromList and hasMore falls back to the size
                            // test.
                            if (array == null) {
                                array = new JSONArray();
                            }
                            JSONObject pagination = json.optJSONObject("pagination");
                            // Fallback order is has_next, then has_more, then a full page of at
                            // least 50 items; without pagination only the size test applies. For
                            // example, 50 items give true and 49 give false.
                            boardView.hasMore = pagination != null
                                    ? pagination.optBoolean("has_next",
                                    pagination.optBoolean("has_more", array.length() >= 50)) : array.length() >= 50;
                            boardView.page = page;
                            // On loadMore, rows are appended and the adapter is told only about
                            // the inserted range.
                            if (loadMore) {
                                int dataStart = boards.size();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.optJSONObject(i);
                                    int boardId;
                                    if (item == null) {
                                        boardId = 0;
                                    } else {
                                        boardId = item.optInt("board_id", item.optInt("id", 0));
                                    }
                                    // Null items and items whose board_id/id resolves to zero or
                                    // below are skipped.
                                    if (boardId > 0) {
                                        boolean duplicate = false;
                                        // Scans every existing ApiResult with code 0. Rows added
                                        // earlier in this same loop are included, so duplicates
                                        // inside one response are skipped as well.
                                        for (Object o : boards) {
                                            ApiResult existing = (ApiResult) o;
                                            if (existing.code == 0) {
                                                JSONObject existingJson = existing.json;
                                                if (existingJson != null
                                                        && existingJson.optInt("board_id", existingJson.optInt("id", 0)) == boardId) {
                                                    duplicate = true;
                                                    break;
                                                }
                                            }
                                        }
                                        if (!duplicate) {
                                            boards.add(new ApiResult(item));
                                        }
                                    }
                                }
                                // dataStart was taken before appending, so the range covers
                                // exactly the new rows; with no new rows there is no notification.
                                int inserted = boards.size() - dataStart;
                                if (inserted > 0) {
                                    boardAdapter.notifyItemRangeInserted(dataStart, inserted);
                                }
                                return;
                            }
                            // A refresh delegates rebuilding the whole list to loadBoardsFromList,
                            // passing the empty-state text and the array.
                            boardView.loadBoardsFromList("\u8fd9\u4e2a\u5206\u7c7b\u4e0b\u6682\u65e0\u8bdd\u9898", array);
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(error)) {
                        error = "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                    }
                    // A failed loadMore only shows a toast; a failed refresh goes to addTabStatus
                    // with status 3 and the error.
                    if (loadMore) {
                        Toast.makeText(boardView.activity, error, Toast.LENGTH_SHORT).show();
                    } else {
                        boardView.addTabStatus(3, error);
                    }
                }
                return;
            }
            default: {
                RankingPageView rankingView = (RankingPageView) owner;
                CollectionPage fragment = (CollectionPage) target;
                // A destroyed view makes the response a no-op.
                if (!rankingView.destroyed) {
                    int scrollOffset = fragment.generation;
                    ArrayList items = fragment.items;
                    View progressBar = fragment.progressBar;
                    RecyclerView.Adapter adapter = fragment.adapter;
                    // The page's generation field, which RankingPageView advances per request, is the counter.
                    if (requestId == scrollOffset) {
                        fragment.loading = false;
                        fragment.refreshLayout.setRefreshing(false);
                        progressBar.setVisibility(View.GONE);
                        // Walks downward and removes every LOADING_MARKER row; loadingIndex ends
                        // as the lowest index removed.
                        int i = items.size() - 1;
                        int loadingIndex = -1;
                        for (; i >= 0; i--) {
                            if (items.get(i) == RankingPageView.LOADING_MARKER) {
                                items.remove(i);
                                loadingIndex = i;
                            }
                        }
                        // Only the loadMore path sends a removal notification; a refresh relies on
                        // the notifyDataSetChanged sent later.
                        if (loadMore && loadingIndex >= 0) {
                            adapter.notifyItemRemoved(loadingIndex);
                        }
                        boolean success = task.isSuccess();
                        String error = task.error;
                        if (success) {
                            Object data = task.data;
                            if (data != null) {
                                JSONObject json = (JSONObject) data;
                                if (!loadMore) {
                                    items.clear();
                                }
                                // Read after the optional clear, so on loadMore it marks where
                                // appended rows begin; on refresh it is 0.
                                int dataStart = items.size();
                                JSONArray array = json.optJSONArray("items");
                                if (array != null) {
                                    // Only JSONObject rows with a positive id seed the set, so
                                    // marker rows are ignored.
                                    HashSet<Integer> boardIds = new HashSet<>();
                                    for (Object o : items) {
                                        if (o instanceof JSONObject) {
                                            JSONObject item = (JSONObject) o;
                                            int boardId = item.optInt("board_id", item.optInt("id", 0));
                                            if (boardId > 0) {
                                                boardIds.add(boardId);
                                            }
                                        }
                                    }
                                    for (int index = 0; index < array.length(); index++) {
                                        JSONObject item = array.optJSONObject(index);
                                        if (item != null) {
                                            int boardId = item.optInt("board_id", item.optInt("id", 0));
                                            // Items without a positive id are always added. Items
                                            // with a positive id are added once, and their id then
                                            // joins the set.
                                            if (boardId <= 0 || !boardIds.contains(boardId)) {
                                                // Fill in a rank from the page position when the server sent none
                                                if (!item.has("rank") || item.optInt("rank", 0) <= 0) {
                                                    // Assumes 20 rows per page; index counts positions
                                                    // in the response, including skipped entries. For
                                                    // example, page 3 at index 4 gives (3-1)*20+4+1 =
                                                    // 45.
                                                    int rank = (page - 1) * 20 + index + 1;
                                                    try {
                                                        item.put("rank", rank);
                                                    } catch (Exception e) {}
                                                }
                                                items.add(item);
                                                if (boardId > 0) {
                                                    boardIds.add(boardId);
                                                }
                                            }
                                        }
                                    }
                                }
                                JSONObject pagination = json.optJSONObject("pagination");
                                if (pagination != null) {
                                    // has_next wins; otherwise the result is page < total_pages,
                                    // where a missing total_pages yields false. Without
                                    // pagination, at least 20 items counts as having more.
                                    fragment.hasMore = pagination.optBoolean("has_next",
                                            page < pagination.optInt("total_pages", page));
                                } else {
                                    fragment.hasMore = array != null && array.length() >= 20;
                                }
                                fragment.page = page;
                                // With no data rows, cursor gets an empty text chosen by appMode
                                // and EMPTY_MARKER is appended. With rows but no next page,
                                // REMOVED_MARKER is appended as a footer.
                                if (!fragment.hasItems()) {
                                    fragment.cursor = rankingView.appMode ? "\u6682\u65e0\u5df2\u4e0a\u67b6\u5e94\u7528"
                                            : "\u6682\u65e0\u6392\u884c\u699c\u8bdd\u9898";
                                    items.add(RankingPageView.EMPTY_MARKER);
                                } else if (!fragment.hasMore) {
                                    items.add(RankingPageView.REMOVED_MARKER);
                                }
                                // The inserted range includes any marker row appended above.
                                if (loadMore) {
                                    int inserted = items.size() - dataStart;
                                    if (inserted > 0) {
                                        adapter.notifyItemRangeInserted(dataStart, inserted);
                                    }
                                    return;
                                }
                                // A refresh replaced every row, so the whole data set is reported
                                // as changed.
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                        // A failure with no data rows replaces the list with EMPTY_MARKER and the error text.
                        // Otherwise rows stay and the error is a toast.
                        if (!fragment.hasItems()) {
                            progressBar.setVisibility(View.GONE);
                            // A blank or whitespace-only error counts as missing here, unlike the
                            // other branches, which use TextUtils.isEmpty.
                            fragment.cursor = error == null || error.trim().isEmpty()
                                    ? "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" : error;
                            items.clear();
                            items.add(RankingPageView.EMPTY_MARKER);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                            Toast.makeText(rankingView.context,
                                    error == null || error.trim().isEmpty()
                                    ? "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" : error, Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
                return;
            }
        }
    }
}
