/*
 * One result callback shared by several paged screens, where kind chooses the branch that runs.
 * Target is the screen, payload is its per-request state or key, and requestId is the page or
 * generation number the request was sent for. Each branch first drops replies that no longer
 * match, because the id changed, the activity is finishing or the view is paused or busy. It then
 * either applies the data and refreshes the adapter, or shows the error inline when the list is
 * empty and as a toast when content is already shown. Kinds 0 to 6 have their own cases, and any
 * other value falls to the weekly-picks branch.
 */
package app.profile;

import app.notifications.BackgroundTask2;
import app.dispatch.DispatchRunnable;
import app.errors.ErrorFactory;
import app.refresh.PullToRefreshLayout;
import app.theme.FeedAdapterModel;
import app.community.detail.VideoFeedController;
import app.discover.GalaxyHotList;
import app.discover.HotPageView;
import app.search.view.SuggestionPanel;
import app.appversions.ListState;
import app.appversions.UpdateChecker;
import app.session.AppSettings;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PageResponseTask implements ResultCallback {
    /**
     * Selects the branch in onResult; the casts of target and payload there depend on it matching
     * what the caller passed.
     */
    public final byte kind;
    public final Object target;
    public final Object payload;
    /**
     * Compared with the screen's current page or generation when the reply arrives, so an older
     * request's reply is discarded.
     */
    public final int requestId;

    /**
     * Fixes kind 4, the update-check branch, with a package key as payload and a check id.
     */
    public PageResponseTask(Context target, String payload, int requestId) {
        this.kind = 4;
        this.target = target;
        this.payload = payload;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(UploadResult result) {
        byte kind = this.kind;
        // Used only as the scan index of the ranking loop in case 1.
        int i = 0;
        // Only case 2 reads this; it stays true unless that branch finds no reason to load more.
        boolean canLoadMore = true;
        int requestId = this.requestId;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 0:
                Profile profile = (Profile) target;
                ProfileTabState profileTabState = (ProfileTabState) payload;
                String[] tabKeys = Profile.TAB_KEYS;
                // The reply applies only if requestId still equals the tab's offset, which makes a
                // reply for a superseded page a no-op.
                if (requestId == profileTabState.offset && !profile.isFinishing() && !profile.isDestroyed()) {
                    profileTabState.hasMore = false;
                    if (result.isSuccess() && result.data != null) {
                        JSONObject pageJson = (JSONObject) result.data;
                        // is_banned falls back to the profile's current banned flag when the page
                        // omits it. The returned flag decides whether the follow-up below is
                        // deferred.
                        boolean deferRun = profile.applyPage(pageJson, pageJson.optBoolean("is_banned", profile.banned), profileTabState);
                        if ("home".equals(profileTabState.key) && pageJson.has("favorite_folders")) {
                            // A banned profile gets no folder list even if the page sent one; null
                            // is stored as an empty array.
                            JSONArray favoriteFolders = pageJson.optBoolean("is_banned") ? null : pageJson.optJSONArray("favorite_folders");
                            boolean foldersAvailable = pageJson.optBoolean("favorite_folders_available", true);
                            // The cached profile JSON is updated too, so later readers see the
                            // same folders as the view.
                            if (profile.profileJson != null) {
                                try {
                                    JSONObject profileJson = profile.profileJson;
                                    profileJson.put("favorite_folders", favoriteFolders == null ? new JSONArray() : favoriteFolders);
                                    profile.profileJson.put("favorite_folders_available", foldersAvailable);
                                } catch (JSONException ignored) {
                                }
                            }
                            // Three messages: available and own profile gives "no folders",
                            // available and someone else's gives "no public folders", and
                            // unavailable gives "folders could not load".
                            profile.showFavoriteFolders(foldersAvailable ? profile.isSelf ? "暂无收藏夹" : "TA暂无公开收藏夹" : "收藏夹暂时无法加载", favoriteFolders);
                        }
                        DispatchRunnable dispatchRunnable = new DispatchRunnable(profile, profileTabState, (byte) 2);
                        RecyclerView recyclerView = profileTabState.recyclerView;
                        // When applyPage asks to defer and the list is shown while attached, the
                        // follow-up runs once just before the next draw, and invalidate forces
                        // that draw. In every other case it runs at once.
                        if (deferRun && recyclerView != null) {
                            WeakHashMap weakHashMap = a43518.a3070_2.a42688;
                            if (recyclerView.isAttachedToWindow() && recyclerView.isShown()) {
                                // Run once the list is about to draw again
                                recyclerView.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawOnceListener(recyclerView, dispatchRunnable));
                                recyclerView.invalidate();
                            } else {
                                dispatchRunnable.run();
                            }
                        } else {
                            dispatchRunnable.run();
                        }
                        // Runs right after the follow-up is either run or scheduled, so it does
                        // not wait for a deferred follow-up.
                        profile.refreshTab(profileTabState, 0);
                        return;
                    }
                    // On failure the loading state is stopped only for the tab on screen, but the
                    // tab's own pull-to-refresh spinner is always stopped.
                    if (profile.isCurrentTab(profileTabState)) {
                        profile.stopLoading();
                    }
                    app.refresh.PullToRefreshLayout pullToRefreshLayout = profileTabState.topPanel;
                    if (pullToRefreshLayout != null) {
                        pullToRefreshLayout.setRefreshing(false);
                    }
                    Toast.makeText(profile, TextUtils.isEmpty(result.error) ? "分页加载失败" : result.error, 0).show();
                    return;
                }
                return;
            case 1:
                RankingIndexActivity rankingIndexActivity = (RankingIndexActivity) target;
                RankingTab rankingState = (RankingTab) payload;
                int defaultTab = RankingIndexActivity.DEFAULT_MODE;
                int page = rankingState.page;
                ArrayList rankingItems = rankingState.items;
                // A reply is used only if it matches the tab's current page and the activity is
                // still alive.
                if (requestId == page && !rankingIndexActivity.isFinishing() && !rankingIndexActivity.isDestroyed()) {
                    // Loading indicators are cleared before the outcome is checked, so they stop
                    // on both success and failure.
                    rankingState.loadingMore = false;
                    rankingState.progressBar.setVisibility(8);
                    rankingState.refreshLayout.setRefreshing(false);
                    if (result.isSuccess() && result.data != null) {
                        // The list is replaced, not appended to. It keeps at most 50 items,
                        // counted after skipping items without an id and items whose id repeats.
                        rankingItems.clear();
                        HashSet seenIds = new HashSet();
                        JSONArray itemsJson = ((JSONObject) result.data).optJSONArray("items");
                        while (itemsJson != null && i < itemsJson.length() && rankingItems.size() < 50) {
                            JSONObject item = itemsJson.optJSONObject(i);
                            if (item != null) {
                                // Owner rankings are keyed by board_id, falling back to id, while
                                // the others use user_id. For example, two rows with user_id "7"
                                // keep only the first, and a row with an empty id is dropped.
                                String itemId = rankingState.isOwners ? item.optString("board_id", item.optString("id", "")) : item.optString("user_id", "");
                                if (!TextUtils.isEmpty(itemId) && seenIds.add(itemId)) {
                                    rankingItems.add(item);
                                }
                            }
                            i++;
                        }
                        rankingState.loaded = true;
                        rankingState.adapter.notifyDataSetChanged();
                        RankingIndexActivity.setTabLabel(rankingState, null);
                        return;
                    }
                    String message = result.error;
                    if (TextUtils.isEmpty(message)) {
                        message = "加载失败，点击重试";
                    }
                    // With nothing loaded the message replaces the tab label; otherwise existing
                    // items stay and the message appears as a toast.
                    if (rankingItems.isEmpty()) {
                        RankingIndexActivity.setTabLabel(rankingState, message);
                        return;
                    } else {
                        Toast.makeText(rankingIndexActivity, message, 0).show();
                        return;
                    }
                }
                return;
            case 2:
                VideoFeedController videoFeedController = (VideoFeedController) target;
                String feedKey = (String) payload;
                ViewPager2 pager = videoFeedController.pager;
                FeedAdapterModel feedAdapterModel = videoFeedController.stats;
                ArrayList feedItems = videoFeedController.items;
                // A reply arriving while the controller is paused is ignored entirely.
                if (!videoFeedController.paused) {
                    videoFeedController.loading = false;
                    if (result.isSuccess() && result.data != null) {
                        JSONObject feedJson = (JSONObject) result.data;
                        JSONObject pagination = feedJson.optJSONObject("pagination");
                        JSONArray newItems = feedJson.optJSONArray("items");
                        // The old size marks where new items start, for the range insert below.
                        int size = feedItems.size();
                        feedAdapterModel.getClass();
                        // Ids from the model's current list and from the items already held are
                        // merged, so a video present in either is not added again.
                        HashSet knownIds = new HashSet(feedAdapterModel.current().ids);
                        Iterator it = feedItems.iterator();
                        while (it.hasNext()) {
                            knownIds.add(((JSONObject) it.next()).optLong("id"));
                        }
                        if (newItems != null) {
                            for (int index = 0; index < newItems.length(); index++) {
                                JSONObject video = newItems.optJSONObject(index);
                                // A video needs a non-empty video_url and a positive id, and is
                                // taken only the first time that id is seen.
                                if (video != null && !video.isNull("video_url") && !TextUtils.isEmpty(video.optString("video_url")) && video.optLong("id") > 0 && knownIds.add(video.optLong("id"))) {
                                    feedItems.add(video);
                                }
                            }
                        }
                        // The page advances to the requested one even if every item was filtered
                        // out.
                        videoFeedController.page = requestId;
                        boolean added = feedItems.size() > size;
                        // True only when nothing new was added and feedKey no longer equals the
                        // model's current key.
                        boolean keyChanged = (added || feedKey.equals(feedAdapterModel.currentKey())) ? false : true;
                        // For example, nothing added with the same key stops paging, while nothing
                        // added with a changed key and has_next true keeps paging on and calls
                        // loadMore. Missing pagination always stops.
                        if ((!added && !keyChanged) || pagination == null || !pagination.optBoolean("has_next")) {
                            canLoadMore = false;
                        }
                        videoFeedController.active = canLoadMore;
                        if (added) {
                            // Only the appended range is announced, so the pager keeps its current
                            // position.
                            pager.getAdapter().notifyItemRangeInserted(size, feedItems.size() - size);
                            return;
                        } else if (keyChanged) {
                            videoFeedController.loadMore();
                            return;
                        } else {
                            return;
                        }
                    }
                    // A failure sets a 3-second wait before the next load.
                    videoFeedController.nextLoadTime = SystemClock.elapsedRealtime() + 3000;
                    // The error is toasted only when the user is on the last loaded item and the
                    // feed is visible.
                    if (pager.getCurrentItem() == feedItems.size() - 1 && videoFeedController.isVisible) {
                        Toast.makeText(videoFeedController.detail, result.error, 0).show();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                SuggestionPanel suggestionPanel = (SuggestionPanel) target;
                String query = (String) payload;
                // Any reply that is stale, failed or empty is dropped silently, leaving the
                // current suggestions.
                if (!suggestionPanel.paused && suggestionPanel.generation == requestId && result.isSuccess() && result.data != null) {
                    suggestionPanel.showSuggestions(query, ((JSONObject) result.data).optJSONArray("items"));
                    return;
                }
                return;
            case 4:
                Context context = (Context) target;
                String packageKey = (String) payload;
                int checkId = this.requestId;
                if (UpdateChecker.isCurrent(context, packageKey, checkId)) {
                    // The pending request is cleared once its own reply arrives, whatever the
                    // outcome.
                    UpdateChecker.currentRequest = null;
                    JSONObject updateJson = (JSONObject) result.data;
                    if (result.isSuccess() && (updateJson != null ? updateJson.optJSONArray("items") : null) != null) {
                        // A success needs an items array; parsing is handed to the checker's
                        // executor so it does not run in this callback.
                        UpdateChecker.executor.execute(new BackgroundTask2((byte) 11, checkId, context, updateJson, packageKey));
                        return;
                    } else {
                        ListState listState = UpdateChecker.state;
                        String error = result.error;
                        // The failure keeps the rest of the current state and only swaps in the
                        // error text, using a default when the error is null.
                        UpdateChecker.setState(ListState.copy(listState, null, false, error == null ? "检查更新失败，请重试" : error, 5));
                        return;
                    }
                }
                return;
            case 5:
                search searchPage = (search) target;
                String keyword = (String) payload;
                ArrayList history = search.HISTORY;
                // The reply must still belong to the latest search for this keyword.
                if (!searchPage.isStaleRequest(requestId, 0, keyword)) {
                    searchPage.finishLoading();
                    if (result.isSuccess() && result.data != null) {
                        JSONObject searchJson = (JSONObject) result.data;
                        JSONObject previews = searchJson.optJSONObject("previews");
                        // Old previews are cleared even when the reply has none, so previews from
                        // an earlier query never remain.
                        searchPage.previewSections.clear();
                        if (previews != null) {
                            searchPage.addPreview(7, "items", previews.optJSONObject("boards"));
                            searchPage.addPreview(8, null, previews.optJSONObject("users"));
                            searchPage.addPreview(10, "items", previews.optJSONObject("apps"));
                        }
                        searchPage.showResults(searchJson.optJSONArray("items"));
                        // A fresh result set is treated as page 1 for pagination.
                        searchPage.updatePagination(1, searchJson.optJSONObject("pagination"));
                        return;
                    }
                    searchPage.showError(result.error, false);
                    return;
                }
                return;
            case 6:
                HotPageView hotPageView = (HotPageView) target;
                GalaxyHotList galaxyHotList = (GalaxyHotList) payload;
                // While the view is busy, the reply is dropped and the loading flags are left set.
                if (!hotPageView.busy) {
                    int listPage = galaxyHotList.page;
                    String category = galaxyHotList.category;
                    ArrayList hotItems = galaxyHotList.items;
                    if (requestId == listPage) {
                        galaxyHotList.loading = false;
                        galaxyHotList.refreshLayout.setRefreshing(false);
                        galaxyHotList.loadingView.setVisibility(8);
                        if (result.isSuccess() && result.data != null) {
                            hotItems.clear();
                            JSONArray hotJson = ((JSONObject) result.data).optJSONArray("items");
                            if (hotJson != null) {
                                // Only the first 50 positions are scanned, and null entries are
                                // skipped, so fewer than 50 items can result. The ranking branch
                                // instead fills up to 50 kept items.
                                for (int index = 0; index < Math.min(50, hotJson.length()); index++) {
                                    JSONObject hotItem = hotJson.optJSONObject(index);
                                    if (hotItem != null) {
                                        hotItems.add(hotItem);
                                    }
                                }
                            }
                            galaxyHotList.hasMore = true;
                            // The empty-state text depends on category: no new owners in 30 days,
                            // no favorited posts in 30 days, or no hot posts for the period.
                            galaxyHotList.cursor = "owners".equals(category) ? "最近30天暂无新增机主" : "favorites".equals(category) ? "最近30天暂无被收藏的帖子" : "该时段暂无热门帖子";
                            // A marker object is appended after the items: loadLock when JSON
                            // items exist, stateLock when the list is empty.
                            hotItems.add(galaxyHotList.hasJsonItems() ? HotPageView.loadLock : HotPageView.stateLock);
                        } else if (!galaxyHotList.hasJsonItems()) {
                            // With nothing to show, the list becomes the refresh marker alone, and
                            // cursor carries the error text followed by a tap-to-retry suffix.
                            galaxyHotList.cursor = ErrorFactory.join(new StringBuilder(), TextUtils.isEmpty(result.error) ? "加载失败，请稍后重试" : result.error, "，点击重试");
                            hotItems.clear();
                            hotItems.add(HotPageView.refreshLock);
                        } else {
                            Toast.makeText(hotPageView.activity, TextUtils.isEmpty(result.error) ? "加载失败，请稍后重试" : result.error, 0).show();
                        }
                        // Both success and failure rebuild the whole list, so the full list is
                        // redrawn.
                        galaxyHotList.adapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                WeeklyPicksActivity weeklyPicksActivity = (WeeklyPicksActivity) target;
                String token = (String) payload;
                int defaultFlag = WeeklyPicksActivity.DEFAULT_FLAG;
                // The reply applies only to a live activity whose request generation still equals
                // this one.
                if (!weeklyPicksActivity.isFinishing() && !weeklyPicksActivity.isDestroyed() && requestId == weeklyPicksActivity.requestGeneration) {
                    weeklyPicksActivity.refreshing = false;
                    weeklyPicksActivity.refreshLayout.setRefreshing(false);
                    weeklyPicksActivity.progressBar.setVisibility(8);
                    // If the account changed since the request was made (the page key is the
                    // user name), the reply is discarded and the picks reload for the new account.
                    if (!Objects.equals(token, AppSettings.getUsername())) {
                        weeklyPicksActivity.resetAndReload();
                        return;
                    } else if (result.isSuccess() && result.data != null) {
                        JSONObject picksJson = (JSONObject) result.data;
                        JSONArray picksArray = picksJson.optJSONArray("items");
                        // Null entries are dropped and the adapter gets a fresh list rather than
                        // the JSON array.
                        ArrayList picks = new ArrayList();
                        if (picksArray != null) {
                            for (int index = 0; index < picksArray.length(); index++) {
                                if (picksArray.optJSONObject(index) != null) {
                                    picks.add(picksArray.optJSONObject(index));
                                }
                            }
                        }
                        weeklyPicksActivity.adapter.setItems(picks);
                        weeklyPicksActivity.restored = true;
                        // The week bounds come from week_start and week_end with dashes replaced
                        // by dots; a missing field gives an empty side of the range.
                        weeklyPicksActivity.subtitleView.setText(picksJson.optString("week_start").replace('-', '.') + " — " + picksJson.optString("week_end").replace('-', '.'));
                        // An empty message is passed after a successful load.
                        weeklyPicksActivity.updateEmptyView("");
                        return;
                    } else {
                        String message = result.error;
                        if (message == null) {
                            message = "精选加载失败，点击重试";
                        }
                        // The failure is shown in the empty view only when no posts are displayed;
                        // otherwise the shown picks stay and the message is toasted.
                        if (weeklyPicksActivity.posts.isEmpty()) {
                            weeklyPicksActivity.updateEmptyView(message);
                            return;
                        } else {
                            Toast.makeText(weeklyPicksActivity, message, 0).show();
                            return;
                        }
                    }
                }
                return;
        }
    }

    /**
     * General constructor for every other screen; kind must match the types of target and payload
     * that its branch casts them to.
     */
    public PageResponseTask(Object target, int requestId, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.requestId = requestId;
        this.payload = payload;
    }
}
