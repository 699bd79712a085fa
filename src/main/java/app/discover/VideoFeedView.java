/*
 * Drives a paged video feed. Rows come from feedItems, which mixes post JSONObjects with three
 * marker objects. A pull-to-refresh RecyclerView shows them, with a ShortcutOrderRefHolder as its
 * adapter. loadFeed starts a fresh load from page 1 or appends a page, and sends the request
 * through the forum API client with a QaLoadCallback; refresh and the pull gesture both lead into
 * it. feedController keeps the shown post ids and a cursor and is flushed before each request and
 * before a post opens. pendingCallbacks holds VideoPlayerView instances: pauseRequests pauses
 * them, and cancelRequests releases them and empties the list.
 */
package app.discover;

import app.adapter.ScrollLoadListener;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.appversions.DispatchCallback;
import app.auth.MixModeCondition;
import app.community.detail.PostPage;
import app.community.feed.TopicTags;
import app.community.feed.ViewConfig;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.live.player.VideoPlayerView;
import app.refresh.OverscrollMode;
import app.refresh.PullToRefreshLayout;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.theme.FeedAdapterModel;
import app.ui2.DeviceSizeUtil;
import app.ui2.ViewHelper;
import app.video.VideoPlayerHelper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class VideoFeedView {

    public final galaxy activity;
    public final ForumClient apiClient;
    public final int boardId;
    public final VideoPlayerHelper videoPlayer;
    /**
     * Request settings for the feed: the height comes from n, the width from boardId, and
     * clickable follows the selected flag.
     */
    public final ViewConfig requestParams;
    public final ArrayList feedItems;
    /**
     * Entries are VideoPlayerView instances, which both cancelRequests and pauseRequests cast to.
     */
    public final ArrayList pendingCallbacks;
    /**
     * Filled only from saved state in the constructor and included in what is saved.
     */
    public final HashMap scrollPositions;
    public final ShortcutOrderRefHolder adapter;
    public final RecyclerView recyclerView;
    public final PullToRefreshLayout refreshLayout;
    public final ProgressBar progressBar;
    /**
     * Fixed at construction from the selected flag: one TopicTags constant for a selected feed and
     * another for an unselected one.
     */
    public final int pageSize;
    public int page;
    public boolean hasMore;
    /**
     * Set as soon as a load starts and restored from saved state, so a restored feed counts as
     * started.
     */
    public boolean initialized;
    public boolean loading;
    public boolean refreshing;
    public final FeedAdapterModel feedController;
    /**
     * Compared with the current personalization setting before a page is appended, to decide
     * whether to refresh instead.
     */
    public boolean lastHasNetwork;
    // marker rows placed into feedItems next to the loaded posts
    public static final Object EMPTY_MARK;
    public static final Object HEADER_MARK;
    public static final Object FOOTER_MARK;

    public VideoFeedView(final galaxy activity, final ForumClient apiClient, final int boardId, final int n, final boolean selected, final int paddingBottom, final galaxy activity2) {
        this.feedItems = new ArrayList();
        this.pendingCallbacks = new ArrayList();
        this.scrollPositions = new HashMap();
        this.page = 1;
        this.hasMore = true;
        this.activity = activity;
        this.apiClient = apiClient;
        this.boardId = boardId;
        this.pageSize = (selected ? TopicTags.COLOR_MID_GRAY : TopicTags.COLOR_DARK_GRAY);
        this.videoPlayer = new VideoPlayerHelper(this, activity2);
        this.requestParams = new ViewConfig();
        this.requestParams.height = n;
        this.requestParams.width = boardId;
        this.requestParams.loading = false;
        this.requestParams.selected = true;
        this.requestParams.clickable = selected;
        this.requestParams.expanded = true;
        this.requestParams.placeholder = "https://cdn.example/";
        this.refreshLayout = new PullToRefreshLayout(activity, 0);
        // A height of 0 with weight 1 makes the layout fill the space left in its LinearLayout
        // parent.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0, 1.0f);
        final int scaledSizeDp = DeviceSizeUtil.getScaledSizeDp(activity);
        layoutParams.setMargins(scaledSizeDp, ColorUtils.dipToPx(5), scaledSizeDp, 0);
        this.refreshLayout.setLayoutParams(layoutParams);
        // The value 8 is View.GONE, so the feed starts hidden.
        this.refreshLayout.setVisibility(8);
        this.refreshLayout.setMaxOverscrollDistanceDp(160.0f);
        this.refreshLayout.setRefreshIndicatorVisible(true);
        // Unlike the QA tab, a refresh started in code shows no indicator. loadFeed turns the
        // indicator on itself only when a pull is already running.
        this.refreshLayout.setShowIndicatorForProgrammaticRefresh(false);
        this.refreshLayout.setRefreshIndicatorMode(OverscrollMode.PUSH);
        this.refreshLayout.setIndicatorColors(AccentColors.getAccentColor(), boardId);
        this.refreshLayout.setOnRefreshListener(new DispatchCallback(this, (byte) 26));
        (this.recyclerView = this.refreshLayout.getRecyclerView()).setLayoutManager(new LinearLayoutManager(this.refreshLayout.getContext()));
        this.recyclerView.setItemViewCacheSize(4);
        this.recyclerView.setClipToPadding(false);
        this.recyclerView.setPadding(0, 0, 0, paddingBottom);
        this.recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte) 27));
        this.adapter = new ShortcutOrderRefHolder(this, (byte) 4);
        this.recyclerView.setAdapter(this.adapter);
        // The controller watches the same RecyclerView, takes item ids through ItemIdExtractor,
        // and applies a MixModeCondition built with this view.
        this.feedController = new FeedAdapterModel(this.recyclerView, apiClient, "video", new ItemIdExtractor(this), new MixModeCondition(this, (byte) 2));
        (this.progressBar = ViewHelper.createProgressBar(activity)).setVisibility(8);
        final CoordinatorLayout.LayoutParams layoutParams2 = new CoordinatorLayout.LayoutParams(ColorUtils.dipToPx(38), ColorUtils.dipToPx(38));
        layoutParams2.gravity = 17;
        this.progressBar.setLayoutParams(layoutParams2);
        this.refreshLayout.overlayContainer.addView(this.progressBar);
        // restore the saved feed state, if any
        final FilterState pageState = (FilterState) WuiPageState.rememberState(activity, "galaxy.video", new PageDataSupplier(this, (byte) 10));
        if (pageState != null) {
            this.feedItems.addAll(pageState.options);
            this.scrollPositions.putAll(pageState.filters);
            this.page = pageState.sortType;
            this.hasMore = pageState.changed;
            this.initialized = pageState.sorted;
            this.lastHasNetwork = pageState.multiSelect;
            this.adapter.notifyDataSetChanged();
            WuiPageState.restoreRecyclerState(this.recyclerView, pageState.state);
        }
    }

    /**
     * n is passed on to the request and its callback, and b chooses between appending (true) and a
     * fresh load (false).
     */
    public final void loadFeed(final int n, final boolean b) {
        // Calls made while a load is running, and appends after the last page, are dropped.
        if (this.loading || (b && !this.hasMore)) {
            return;
        }
        final boolean communityPersonalized = AppSettings.isCommunityPersonalized();
        // When the personalization setting has changed since the last load, an append becomes a
        // full refresh, so the list is not extended with a page fetched under a different setting.
        if (b && communityPersonalized != this.lastHasNetwork) {
            this.refresh();
            return;
        }
        this.loading = true;
        this.initialized = true;
        // A fresh load with no post rows clears the list and shows the center progress bar. A
        // fresh load with posts shown while a pull is running keeps the rows and turns on the
        // refresh indicator. For example, the first load with an empty list takes the clearing
        // path, and a pull over a filled list takes the indicator path.
        final boolean b2 = !b && !this.hasJsonItems();
        final boolean b3 = !b && this.refreshLayout.refreshing && !b2;
        final ShortcutOrderRefHolder adapter = this.adapter;
        final ArrayList feedItems = this.feedItems;
        if (!b) {
            this.page = 1;
            this.hasMore = true;
            if (b2) {
                // Clearing the list first releases the players tracked so far.
                this.cancelRequests();
                feedItems.clear();
                this.progressBar.setVisibility(View.VISIBLE);
                ViewHelper.postWithView(this.progressBar, this.refreshLayout);
                adapter.notifyDataSetChanged();
            }
            else if (b3) {
                this.refreshLayout.setRefreshing(true);
            }
        }
        else {
            // Going backwards removes every FOOTER_MARK row without skipping the row after each
            // removed one.
            for (int i = feedItems.size() - 1; i >= 0; --i) {
                if (feedItems.get(i) == VideoFeedView.FOOTER_MARK) {
                    feedItems.remove(i);
                }
            }
            // Each append adds one EMPTY_MARK row at the end and reports its index to the adapter.
            feedItems.add(VideoFeedView.EMPTY_MARK);
            adapter.notifyItemInserted(feedItems.size() - 1);
        }
        this.feedController.flush();
        String encodeItems;
        // An append sends the current rows encoded by FeedAdapterModel, and a fresh load sends an
        // empty string. Both send the controller's cursor.
        if (b) {
            encodeItems = FeedAdapterModel.encodeItems(feedItems);
        }
        else {
            encodeItems = "";
        }
        ((ApiClient2) this.apiClient.client).getRecommendFeed("feed_visible", "video", communityPersonalized, n, 20, encodeItems, this.feedController.getCursor(), new QaLoadCallback(this, communityPersonalized, b, n));
    }

    public final void refresh() {
        // A refresh during a load only turns off the indicator, so the gesture does not stay
        // stuck.
        if (this.loading) {
            this.refreshLayout.setRefreshing(false);
            return;
        }
        this.loadFeed(1, false);
    }

    /**
     * Releases each non-null player and empties the list, so no player stays referenced after a
     * full reload.
     */
    public final void cancelRequests() {
        for (final Object next : this.pendingCallbacks) {
            final VideoPlayerView videoPlayerView = (VideoPlayerView) next;
            if (videoPlayerView != null) {
                videoPlayerView.release();
            }
        }
        this.pendingCallbacks.clear();
    }

    public final boolean hasJsonItems() {
        for (final Object next : this.feedItems) {
            if (next instanceof JSONObject) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deactivates the feed controller and pauses each player while keeping it in the list. In
     * contrast, cancelRequests releases the players and empties the list.
     */
    public final void pauseRequests() {
        this.feedController.setActive(false);
        final Iterator iterator = this.pendingCallbacks.iterator();
        while (iterator.hasNext()) {
            final VideoPlayerView videoPlayerView;
            if ((videoPlayerView = (VideoPlayerView) iterator.next()) != null) {
                videoPlayerView.pausePlayback(true);
            }
        }
    }

    /**
     * Builds the list of posts to hand to the detail screen. The post whose "id" equals s is
     * always included and its index recorded. Other posts whose numeric id is in the controller's
     * state ids are skipped. For example, with posts 1, 2 and 3, state ids {2} and s "3", the list
     * is [1, 3] and the index is 1.
     */
    public final void openPostDetail(final String s, final boolean b) {
        final ArrayList<JSONObject> list = new ArrayList<JSONObject>();
        final FeedAdapterModel feedController = this.feedController;
        final HashSet set = new HashSet<Long>(feedController.getState().ids);
        int size = -1;
        for (final Object next : this.feedItems) {
            if (!(next instanceof JSONObject)) {
                continue;
            }
            final JSONObject jsonObject = (JSONObject) next;
            if (s.equals(jsonObject.optString("id"))) {
                size = list.size();
            }
            else if (set.contains(jsonObject.optLong("id"))) {
                continue;
            }
            list.add(jsonObject);
        }
        // Nothing opens when no post has the id s.
        if (size < 0) {
            return;
        }
        feedController.flush();
        final boolean hasMore = this.hasMore;
        final int page = this.page;
        final long postId = list.get(size).optLong("id");
        // A post whose "id" is missing or not positive gives 0 or less, and nothing opens.
        if (postId <= 0L) {
            return;
        }
        // hand the visible feed to the detail screen so it can page through it
        TopicPostDetail.pendingFeed = new PostPage(list, size, page, hasMore, b, 0, SessionUtils.isVideoAutoplay());
        final Context context = this.activity;
        final Intent intent = new Intent(context, TopicPostDetail.class);
        intent.putExtra("post_id", postId);
        intent.putExtra("video_feed", true);
        intent.putExtra("video_comments", b);
        context.startActivity(intent);
    }

    static {
        // Each marker is a distinct plain object, and loadFeed tells them apart from posts by
        // reference (==).
        EMPTY_MARK = new Object();
        HEADER_MARK = new Object();
        FOOTER_MARK = new Object();
    }
}
