/*
 * Handles one page of list results for three screens, chosen by kind. Kind 0 appends posts to a
 * profile tab's ProfileTabState. Kind 1 passes search results to the search page. Any other kind
 * fills a GalaxyFeaturedView's featured list. Each branch first drops the result if its request id
 * no longer matches the owner's current request, so an older response cannot overwrite newer
 * state. owner and target are untyped and cast inside each branch, so whoever creates the callback
 * must pass objects that match the kind.
 */
package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.discover.ClickDispatcher;
import app.discover.FeaturedView;
import app.discover.GalaxyFeaturedView;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PageLoadCallback implements ResultCallback {
    /**
     * Compared with the owner's current request marker to detect stale results. Kind 0 checks it
     * against paginationState.offset, kind 1 through isStaleRequest, and the featured branch
     * against featuredState.pageIndex.
     */
    public final int requestId;
    /**
     * The page the request asked for. Kind 0 stores it as pageIndex, kind 1 passes it to
     * updatePagination, and the featured branch uses it to choose between replacing and appending.
     */
    public final int page;
    public final Object owner;
    public final Object target;
    public final byte kind;

    public PageLoadCallback(Object owner, int requestId, Object target, int page, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.requestId = requestId;
        this.target = target;
        this.page = page;
    }

    @Override
    public final void onResult(UploadResult result) {
        switch (this.kind) {
            case 0 -> {
                Profile profile = (Profile) this.owner;
                ProfileTabState paginationState = (ProfileTabState) this.target;
                // A stale request id, or an activity that is finishing or destroyed, ends the
                // callback with no state change at all.
                if (this.requestId != paginationState.offset || profile.isFinishing() || profile.isDestroyed()) {
                    return;
                }

                ArrayList<JSONObject> items = paginationState.items;
                int added = 0;

                // 加载下一页成功：去重后追加帖子
                if (result.isSuccess() && result.data != null) {
                    JSONObject data = (JSONObject) result.data;
                    JSONArray array = data.optJSONArray("recent_posts");
                    if (array != null && array.length() != 0) {
                        // Author fields come from the page. A missing user_id falls back to
                        // profile.userId, and an empty frame URL falls back to profile.profileJson.
                        String userId = data.optString("user_id", profile.userId);
                        String displayName = data.optString("display_name", "");
                        String avatarUrl = data.optString("avatar_url", "");
                        String frameUrl = data.optString("avatar_frame_url", "");
                        if (TextUtils.isEmpty(frameUrl) && profile.profileJson != null) {
                            frameUrl = profile.profileJson.optString("avatar_frame_url", "");
                        }
                        // startSize is the list size before this page, used to report the inserted
                        // range. With 20 items and 5 new posts kept, the adapter gets
                        // notifyItemRangeInserted(20, 5).
                        final int startSize = items.size();

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject post = array.optJSONObject(i);
                            if (post != null) {
                                String postKey = Profile.postKeyOf(post);
                                boolean duplicate = false;
                                // A post with an empty key skips the duplicate check and is always
                                // appended. count is re-read for each post, so a key repeated
                                // within the same page is also dropped.
                                if (!postKey.isEmpty()) {
                                    final int count = items.size();

                                    for (int duplicateCheckIndex = 0; duplicateCheckIndex < count; duplicateCheckIndex++) {
                                        if (postKey.equals(Profile.postKeyOf(items.get(duplicateCheckIndex)))) {
                                            duplicate = true;
                                            break;
                                        }
                                    }
                                }
                                if (!duplicate) {
                                    // Author fields and verification_level (default 0) are applied
                                    // only to posts that are kept.
                                    Profile.applyUserInfo(post, userId, displayName, avatarUrl, frameUrl,
                                            data.optInt("verification_level", 0));
                                    items.add(post);
                                }
                            }
                        }

                        added = items.size() - startSize;
                        // The adapter notice, the recent-list refresh and the footer happen only
                        // when at least one post was appended.
                        if (added > 0) {
                            paginationState.loader.notifyItemRangeInserted(startSize, added);
                            Profile.refreshRecent(paginationState, false);
                            Profile.setFooterVisible(paginationState, true);
                        }
                    }
                    // pageIndex moves to this page even when the array was empty or every post was
                    // a duplicate, so the next request asks for the page after it.
                    paginationState.pageIndex = this.page;
                    profile.onPageLoaded(paginationState, data);
                    // When added is 0, for example a page made only of duplicates, the refreshing
                    // flag is cleared here.
                    if (added == 0) {
                        paginationState.refreshing = false;
                    }

                    paginationState.loading = false;
                    paginationState.enabled = false;
                    Profile.refreshState(paginationState);
                    // finishPage gets the size before this page: 25 items after adding 5 gives 20.
                    profile.finishPage(paginationState, items.size() - added);

                    // A successful page can immediately start the next one. Both paths return, so
                    // the failure handling below runs only when the request failed.
                    if (profile.shouldShowMore(paginationState)) {
                        profile.loadNextPage();
                        return;
                    }
                    return;
                }

                // On failure the error state is shown only if shouldShowError allows it. Disabling
                // the state and showing the toast always happen.
                if (profile.shouldShowError(paginationState)) {
                    profile.showErrorState();
                }

                paginationState.enabled = false;
                Profile.refreshState(paginationState);
                String message = result.error;
                if (TextUtils.isEmpty(message)) {
                    message = "加载更多失败";
                }
                Toast.makeText(profile, message, Toast.LENGTH_SHORT).show();
            }
            case 1 -> {

                search searchPage = (search) this.owner;
                String keyword = (String) this.target;

                // 搜索结果分页加载
                if (searchPage.isStaleRequest(this.requestId, 0, keyword)) {
                    return;
                } else {
                    // finishLoading runs only after the stale check passes, so a stale response
                    // cannot end a newer request's loading state.
                    searchPage.finishLoading();

                    // A failed request shows the error with true as the second argument, and no
                    // items are added.
                    if (!result.isSuccess() || result.data == null) {
                        searchPage.showError(result.error, true);
                        return;
                    }

                    JSONObject data = (JSONObject) result.data;
                    // items can be null when the key is absent. It is passed to addItems as it is.
                    final JSONArray items = data.optJSONArray("items");
                    searchPage.addItems(items);
                    searchPage.updatePagination(this.page, data.optJSONObject("pagination"));
                    return;
                }
            }
            default -> {
                FeaturedView featuredView = (FeaturedView) this.owner;
                GalaxyFeaturedView featuredState = (GalaxyFeaturedView) this.target;
                // Results are ignored entirely in debugMode or when the request id is stale.
                if (featuredView.debugMode || this.requestId != featuredState.pageIndex) {
                    return;
                } else {
                    // The loading flag, spinner, progress bar and list visibility are reset before
                    // success is checked, so both outcomes leave the list showing.
                    featuredState.isLoading = false;
                    featuredState.refreshLayout.setRefreshing(false);
                    featuredState.progressBar.setVisibility(View.GONE);
                    featuredState.recyclerView.setVisibility(View.VISIBLE);

                    // 精选列表加载：按 id 去重
                    JSONObject data;
                    if (result.isSuccess() && result.data != null) {
                        // Clears any click listener that an earlier failure installed on the list.
                        featuredState.recyclerView.setOnClickListener(null);
                        data = (JSONObject) result.data;
                        JSONArray array = data.optJSONArray("items");
                        ArrayList list = new ArrayList();
                        HashSet set = new HashSet();
                        // Ids of existing items are added to the set only for pages after 1.
                        // set.add returns false for an id already seen, which drops repeats
                        // against both existing items and earlier items in the same page: with
                        // existing ids {1, 2} and page ids [2, 3, 3], only one 3 is kept.
                        if (this.page > 1) {
                            int count = featuredState.items.size();

                            for (int i = 0; i < count; i++) {
                                set.add(((JSONObject) featuredState.items.get(i)).optLong("id"));
                            }
                        }

                        if (array != null) {

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.optJSONObject(i);
                                // An item with no id reads as 0 through optLong, so only the first
                                // such item in the batch is kept.
                                if (item != null && set.add(item.optLong("id"))) {
                                    list.add(item);
                                }
                            }
                        }

                        // Page 1 replaces the adapter's contents, and later pages append to them.
                        if (this.page == 1) {
                            featuredState.adapter.setItems(list);
                        } else {
                            featuredState.adapter.appendItems(list);
                        }

                        JSONObject pagination = data.optJSONObject("pagination");
                        boolean hasNext = false;
                        // hasMore is true only when a pagination object exists and its has_next is
                        // true.
                        if (pagination != null && pagination.optBoolean("has_next", false)) {
                            hasNext = true;
                        }

                        featuredState.hasMore = hasNext;
                        // totalPages records the page just loaded.
                        featuredState.totalPages = this.page;
                        featuredState.noMore = true;
                        return;
                    }

                    galaxy host = (galaxy) featuredView.factory;
                    String message = result.error;
                    // Only a null error gets the fallback tap-to-retry text.
                    if (message == null) {
                        message = "精选加载失败，点击重试";
                    }
                    Toast.makeText(host, message, Toast.LENGTH_SHORT).show();
                    // On failure a ClickDispatcher of kind 2 becomes the list's click listener,
                    // which matches the tap-to-retry message. The next successful result removes
                    // it.
                    featuredState.recyclerView.setOnClickListener(new ClickDispatcher(featuredView, featuredState, (byte) 2));
                }
            }
        }
    }
}
