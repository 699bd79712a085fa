/*
 * Delivers the result of a paged list request to one of five screens, chosen by the type code: 0 a
 * ranking activity, 1 a post detail, 2 an app list, 3 a digital library view, and any other value
 * a news page. Each branch first checks the request id against state held by the target and
 * ignores the result when it is no longer current. On success most branches merge the JSON "items"
 * array into the target's list, replacing the list unless append is set and skipping ids already
 * present, then read "pagination.has_next" and record the page. On failure most branches show the
 * error in an empty-state view when nothing is listed and as a short toast otherwise.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.galaxy;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.recyclerview.widget.RecyclerView;
import app.discover.AppListView;
import app.discover.DigitalLibraryView;
import app.discover.NewsPageView;
import app.discover.ResultPayload;
import app.discover.ShortcutOrderRefHolder;
import app.upload.ResultCallback;
import app.upload.UploadResult;

/**
 * Carries the target and request context into the asynchronous result; every field is final and
 * set once, so the callback reports the page and mode that were requested.
 */
public final class DataCallback implements ResultCallback {

    /**
     * Selects the branch in onResult and therefore the class the target is cast to; a target of
     * the wrong class raises ClassCastException there.
     */
    public final byte type;

    /**
     * Page number that was requested; on success it becomes the target's current page, and in the
     * news branch the value 1 also triggers the topics header update.
     */
    public final int page;

    /**
     * Sequence number of the request, compared with the target's latest number so that late
     * replies from older requests are ignored.
     */
    public final int requestId;

    /**
     * When true new items are added after the existing ones; when false the list is cleared and
     * replaced.
     */
    public final boolean append;

    public final Object target;

    /**
     * Takes page before append; the other constructor takes them in the opposite order but stores
     * the same fields.
     */
    public DataCallback(Object target, int requestId, int page, boolean append, byte type) {
        this.type = type;
        this.target = target;
        this.requestId = requestId;
        this.page = page;
        this.append = append;
    }

    @Override
    public final void onResult(UploadResult result) {
        Object targetObject = this.target;
        byte currentType = this.type;
        int currentRequestId = this.requestId;
        int currentPage = this.page;
        boolean appendMode = this.append;
        // Default error text for the app-list toast when the result carries no message.
        String errorMessage = "加载失败，请稍后重试";
        switch (currentType) {
            case 0:
                /* Ranking list: merge the loaded boards, skipping ids that are already shown. */
                DigitalSecondaryRankingActivity ranking = (DigitalSecondaryRankingActivity) targetObject;
                int activeRequest = DigitalSecondaryRankingActivity.DEFAULT_FLAGS;
                RecyclerView.Adapter scrollListener = ranking.scrollListener;
                ArrayList entries = ranking.items;
                // Also skipped when the activity is finishing, so views of a closing screen are
                // not touched.
                if (currentRequestId == ranking.requestSequence && !ranking.isFinishing()) {
                    // Loading flags and spinners are reset before the outcome is examined, so they
                    // clear on both success and failure.
                    ranking.isRefreshing = false;
                    ranking.loadingMore = false;
                    ranking.loadingBar.setVisibility(8);
                    ranking.refreshLayout.setRefreshing(false);
                    // A successful result with null data falls through to the error path below.
                    boolean succeeded = result.isSuccess();
                    String returnedError = result.error;
                    if (succeeded) {
                        Object responseData = result.data;
                        if (responseData != null) {
                            JSONObject payload = (JSONObject) responseData;
                            if (!appendMode) {
                                // Clearing happens before the existing ids are collected, so on a
                                // refresh the duplicate set starts empty and only duplicates
                                // inside the new batch are dropped.
                                entries.clear();
                            }
                            JSONArray records = payload.optJSONArray("items");
                            JSONObject pagination;
                            if (records != null) {
                                HashSet knownIds = new HashSet();
                                int existingCount = entries.size();
                                for (int index = 0; index < existingCount; ++index) {
                                    JSONObject existing = (JSONObject) entries.get(index);
                                    // The id is board_id, falling back to id, then 0; new items
                                    // use the same rule so both sides compare alike.
                                    int fallbackId = existing.optInt("board_id", existing.optInt("id", 0));
                                    knownIds.add(Integer.valueOf(fallbackId));
                                }
                                for (int index2 = 0; index2 < records.length(); ++index2) {
                                    JSONObject current = records.optJSONObject(index2);
                                    if (current != null) {
                                        int deviceId = current.optInt("board_id", current.optInt("id", 0));
                                        // HashSet.add returns false for an id already present, so
                                        // this both filters and records. Example: shown ids {3, 5}
                                        // and incoming ids 5, 7, 7, 0 add only the first 7; 0 is
                                        // rejected because ids must be positive.
                                        if (deviceId > 0 && knownIds.add(Integer.valueOf(deviceId))) {
                                            entries.add(current);
                                        }
                                    }
                                }
                            }
                            pagination = payload.optJSONObject("pagination");
                            // Paging stops unless the response has a pagination object with
                            // has_next true; a missing object counts as the last page.
                            ranking.autoScroll = pagination != null && pagination.optBoolean("has_next", false);
                            // The chained assignment stores the requested page in three page
                            // fields at once.
                            ranking.pageNumber = ranking.currentPage = ranking.page = currentPage;
                            ranking.hasHeader = true;
                            scrollListener.notifyDataSetChanged();

                            /* Show an empty-state message when the list has no items. */
                            String emptyMessage = "该分类下暂无话题";
                            ranking.emptyView.setText(emptyMessage);
                            // The empty message is set on every success, but the view is visible
                            // only when no entries remain.
                            ranking.emptyView.setVisibility(entries.isEmpty() ? 0 : 8);
                            return;
                        }
                    }
                    // The result's own error text replaces the default when it is non-empty.
                    String fallbackMessage = "加载失败，请稍后重试";
                    if (!TextUtils.isEmpty(returnedError)) {
                        fallbackMessage = returnedError;
                    }
                    boolean emptyList = entries.isEmpty();
                    // Only a non-appending load with nothing listed uses the empty view; otherwise
                    // the existing rows stay and the error is a toast, so a failed next page does
                    // not hide loaded rows.
                    if (!appendMode && emptyList) {
                        ranking.emptyView.setText(fallbackMessage);
                        ranking.emptyView.setVisibility(0);
                    } else {
                        scrollListener.notifyDataSetChanged();
                        Toast.makeText(ranking, fallbackMessage, 0).show();
                    }
                }
                return;
            case 1:
                /* Post detail: apply the loaded data if this is still the current request. */
                TopicPostDetail detail = (TopicPostDetail) targetObject;
                int requestToken = TopicPostDetail.flag;
                // The detail screen decides whether this request is still current; otherwise
                // nothing is applied.
                if (detail.isCurrentRequest(currentRequestId)) {
                    boolean success = result.isSuccess();
                    Object responseObject = result.data;
                    if (success && responseObject != null) {
                        try {
                            // Parsing is delegated; a JSONException becomes a parse-failure
                            // message instead of propagating.
                            detail.applyResponse((JSONObject) responseObject, currentPage, appendMode);
                        } catch (JSONException ignored) {
                            detail.showError("解析数据失败");
                        } finally {
                            // The finally block clears requesting after both a successful apply
                            // and a parse failure.
                            detail.requesting = false;
                        }
                        return;
                    }
                    // Reached when the result failed or carried no data; the raw error string is
                    // passed on as is, even when null.
                    detail.showError(result.error);
                }
                return;
            case 2:
                /* App list: reload when the home data changed, otherwise merge the new apps. */
                AppListView appListView = (AppListView) targetObject;
                String categoryQuery = appListView.sort;
                ArrayList combinedItems = appListView.items;
                TextView statusView = appListView.emptyView;
                ArrayList rawApps = appListView.appObjects;
                // Ignored once the view is destroyed or a newer request has been issued.
                if (!appListView.destroyed && currentRequestId == appListView.requestSerial) {
                    appListView.loading = false;
                    // The in-flight request reference is cleared before the outcome is handled.
                    appListView.request = null;
                    appListView.progressBar.setVisibility(8);
                    appListView.refreshLayout.setRefreshing(false);
                    boolean ok = result.isSuccess();
                    String backgroundError = result.error;
                    if (ok) {
                        Object internal = result.data;
                        if (internal != null) {
                            JSONObject homePayload = (JSONObject) internal;
                            // A payload is accepted when this is a refresh, when nothing is loaded
                            // yet, or when its date matches the loaded data's date. An appended
                            // page whose date differs is not merged; fetchPage(false) is called in
                            // its place below.
                            if (!appendMode || appListView.homeData == null || homePayload.optString("date").equals(appListView.homeData.optString("date"))) {
                                appListView.homeData = homePayload;
                                statusView.setVisibility(8);
                                // For the home sort the list is rebuilt from homeData alone and
                                // the raw app merge is skipped.
                                if ("home".equals(categoryQuery)) {
                                    appListView.rebuildItems();
                                    appListView.recyclerView.scrollToPosition(0);
                                    return;
                                }
                                if (!appendMode) {
                                    rawApps.clear();
                                }
                                HashSet duplicateGuard = new HashSet();
                                int count = rawApps.size();
                                for (int index = 0; index < count; ++index) {
                                    JSONObject item = (JSONObject) rawApps.get(index);
                                    // optLong gives 0 for a missing id, so at most one item
                                    // without an id survives the duplicate filter.
                                    duplicateGuard.add(Long.valueOf(item.optLong("id")));
                                }
                                JSONArray payload = homePayload.optJSONArray("items");
                                if (payload != null) {
                                    for (int x = 0; x < payload.length(); ++x) {
                                        JSONObject item = payload.optJSONObject(x);
                                        if (item != null && duplicateGuard.add(Long.valueOf(item.optLong("id")))) {
                                            rawApps.add(item);
                                        }
                                    }
                                }
                                appListView.currentPage = currentPage;
                                JSONObject pageObject = homePayload.optJSONObject("pagination");
                                // optBoolean without a default yields false when has_next is
                                // absent, as does a missing pagination object.
                                appListView.hasMore = pageObject != null && pageObject.optBoolean("has_next");
                                if (appendMode) {
                                    // The loop relies on combinedItems holding one row per already
                                    // merged app, so its size marks where new apps start in
                                    // rawApps. Example: 20 rows and rawApps grown to 25 add rows
                                    // for indexes 20 to 24 with ranks 21 to 25, then notify an
                                    // insert of 5 at position 20.
                                    int oldlen = combinedItems.size();
                                    for (int y = oldlen; y < rawApps.size(); ++y) {
                                        JSONObject item = (JSONObject) rawApps.get(y);
                                        combinedItems.add(new ResultPayload(y + 1, "app", item));
                                    }
                                    // If every appended app was a duplicate, no insert is
                                    // notified.
                                    if (combinedItems.size() > oldlen) {
                                        appListView.adapter.notifyRangeInserted(oldlen, combinedItems.size() - oldlen);
                                        return;
                                    }
                                } else {
                                    appListView.rebuildItems();
                                    appListView.recyclerView.scrollToPosition(0);
                                }
                                return;
                            }
                            appListView.fetchPage(false);
                            return;
                        }
                    }
                    // With no home data loaded the failure is shown in the status view as a retry
                    // prompt; otherwise the loaded list stays and a toast shows the error or the
                    // default text.
                    if (appListView.homeData == null) {
                        statusView.setText("应用加载失败，点击重试");
                        statusView.setVisibility(0);
                    } else {
                        Toast.makeText(appListView.context, !TextUtils.isEmpty(backgroundError) ? backgroundError : errorMessage, 0).show();
                    }
                }
                return;
            case 3:
                /* Digital library list: merge the loaded items and update the empty message. */
                DigitalLibraryView digitalLibraryView = (DigitalLibraryView) targetObject;
                ActivityHolder linkAdapter = digitalLibraryView.adapter;
                ArrayList linkItems = digitalLibraryView.boardItems;
                if (currentRequestId == digitalLibraryView.requestId) {
                    digitalLibraryView.loadingInFlight = false;
                    digitalLibraryView.refreshLayout.setRefreshing(false);
                    digitalLibraryView.showLoading(false);
                    boolean responseOk = result.isSuccess();
                    String loadError = result.error;
                    if (responseOk) {
                        Object rootData = result.data;
                        if (rootData != null) {
                            JSONObject rootObject = (JSONObject) rootData;
                            JSONArray categoryArray = rootObject.optJSONArray("items");
                            // Counted before any clear; it is only used on the append path, where
                            // it is the insert position.
                            int beforeCount = linkItems.size();
                            if (!appendMode) {
                                linkItems.clear();
                            }
                            HashSet seenCategories = new HashSet();
                            int rawCount = linkItems.size();
                            for (int index = 0; index < rawCount; ++index) {
                                JSONObject category = (JSONObject) linkItems.get(index);
                                seenCategories.add(Integer.valueOf(category.optInt("id")));
                            }
                            if (categoryArray != null) {
                                for (int x = 0; x < categoryArray.length(); ++x) {
                                    JSONObject category = categoryArray.optJSONObject(x);
                                    if (category != null && seenCategories.add(Integer.valueOf(category.optInt("id")))) {
                                        linkItems.add(category);
                                    }
                                }
                            }
                            JSONObject pagination = rootObject.optJSONObject("pagination");
                            // Paging continues only when has_next is true inside a present
                            // pagination object.
                            digitalLibraryView.hasMore = pagination != null && pagination.optBoolean("has_next", false);
                            digitalLibraryView.page = currentPage;
                            if (appendMode) {
                                int addedCount = linkItems.size() - beforeCount;
                                if (addedCount > 0) {
                                    linkAdapter.notifyRangeInserted(beforeCount, addedCount);
                                } else {
                                    // An appended page that added nothing also ends paging, even
                                    // if the server reported has_next.
                                    digitalLibraryView.hasMore = false;
                                }
                            } else {
                                // A refresh replaces the whole list, so the adapter is told
                                // everything changed.
                                linkAdapter.notifyDataSetChanged();
                            }
                            if (linkItems.isEmpty()) {
                                // In equipment mode the message depends on whether a search
                                // keyword is set. Otherwise a general empty message is used.
                                String emptyMessage = digitalLibraryView.equipmentMode
                                    ? digitalLibraryView.keyword.isEmpty()
                                        ? "该分类暂无可添加装备"
                                        : "没有找到相关装备"
                                    : "该分类暂无数码话题";
                                digitalLibraryView.showStatus(emptyMessage);
                            } else {
                                digitalLibraryView.showStatus(null);
                            }
                            // The footer is updated with the final item count on every successful
                            // load.
                            digitalLibraryView.adapter.showFooterState(linkItems.size());
                            return;
                        }
                    }
                    String displayError = loadError;
                    // A null or empty error falls back to a default text.
                    if (TextUtils.isEmpty(displayError)) {
                        displayError = "加载失败";
                    }
                    // With an empty list the error replaces the list area; otherwise the loaded
                    // items stay and a toast is shown.
                    if (linkItems.isEmpty()) {
                        digitalLibraryView.showStatus(displayError);
                    } else {
                        Toast.makeText(digitalLibraryView.activity, displayError, 0).show();
                    }
                }
                return;
            default:
                /* News page: on the first page update the topics header, then set or append the items. */
                NewsPageView newsPageView = (NewsPageView) targetObject;
                View footer = newsPageView.recyclerView;
                ShortcutOrderRefHolder orderHolder = newsPageView.orderHolder;
                // A result is also dropped while a refresh is marked in progress, not only when a
                // newer request has replaced it.
                if (!newsPageView.refreshing && currentRequestId == newsPageView.requestSeq) {
                    newsPageView.loading = false;
                    newsPageView.refreshLayout.setRefreshing(false);
                    newsPageView.progressBar.setVisibility(8);
                    if (result.isSuccess()) {
                        Object remotePayload = result.data;
                        if (remotePayload != null) {
                            JSONObject remoteObject = (JSONObject) remotePayload;
                            // The topics header is only touched by first-page results; later pages
                            // change only the item list.
                            if (currentPage == 1) {
                                // The holder state is read before and after newsJson is replaced,
                                // and the transition picks the call below. 0 to 1 inserts row 0,
                                // 1 to 0 removes it, and staying at 1 changes it.
                                int beforeState = orderHolder.getState();
                                newsPageView.newsJson = remoteObject.optJSONArray("topics");
                                if (newsPageView.newsJson == null) {
                                    // A missing topics array becomes an empty one, so newsJson is
                                    // non-null after any first-page load.
                                    newsPageView.newsJson = new JSONArray();
                                }
                                int afterState = orderHolder.getState();
                                if (beforeState == 0 && afterState == 1) {
                                    orderHolder.notifyItemInserted(0);
                                } else if (beforeState == 1 && afterState == 0) {
                                    orderHolder.notifyItemRemoved(0);
                                } else if (afterState == 1) {
                                    orderHolder.notifyItemChanged(0);
                                }
                            }
                            JSONArray newsArray = remoteObject.optJSONArray("items");
                            ArrayList collected = new ArrayList();
                            if (newsArray != null) {
                                for (int y = 0; y < newsArray.length(); ++y) {
                                    JSONObject current = newsArray.optJSONObject(y);
                                    // Entries that are not JSON objects are skipped before the
                                    // adapter sees them.
                                    if (current != null) {
                                        collected.add(current);
                                    }
                                }
                            }
                            if (appendMode) {
                                newsPageView.newsAdapter.appendItems(collected);
                            } else {
                                newsPageView.newsAdapter.setItems(collected);
                            }
                            JSONObject paging = remoteObject.optJSONObject("pagination");
                            newsPageView.canLoadMore = paging != null && paging.optBoolean("has_next", false);
                            // requestCount takes the page just loaded, which the pagination check
                            // above pairs with canLoadMore.
                            newsPageView.requestCount = currentPage;
                            newsPageView.hasCache = true;
                            // The recycler view is made visible on both the success and the
                            // failure path.
                            footer.setVisibility(0);
                            return;
                        }
                    }
                    footer.setVisibility(0);
                    galaxy mainActivity = newsPageView.activity;
                    String newsError = result.error;
                    // Only a null error uses the default text; an empty string is shown as is,
                    // unlike the TextUtils checks in the other branches.
                    String shownError = newsError == null ? "快讯加载失败" : newsError;
                    Toast.makeText(mainActivity, shownError, 0).show();
                }
        }
    }

    /**
     * Same fields as the first constructor, with append and page swapped in the parameter list.
     */
    public DataCallback(Object target, int requestId, boolean append, int page, byte type) {
        this.type = type;
        this.target = target;
        this.requestId = requestId;
        this.append = append;
        this.page = page;
    }
}
