/*
 * Runs the vertical video feed of the detail page: a ViewPager2 lists the items copied from the
 * initial PostPage, and a single VideoPlayerView is moved into whichever card is current.
 * playCurrent binds that player to the current page, resetting it and setting source, cover and
 * autoplay only on a page change, while loadMore requests the next recommended page when the user
 * nears the end. The first bound video uses the initial autoplay and seek values; later ones
 * follow the user's autoplay setting. Page changes go through a PageChangeRelay, and a task is
 * posted to the pager after setup.
 */
package app.community.detail;

import app.adapter.ActivityHolder;
import app.adapter.PageChangeRelay;
import app.adapter.UiEventConsumer;
import app.live.player.VideoPlayerView;
import app.order.PagerUtils;
import androidx.viewpager2.widget.ViewPager2;
import app.profile.PageResponseTask;
import androidx.recyclerview.widget.RecyclerView;
import app.session.AppSettings;
import app.session.SessionUtils;
import app.theme.ExposureRecord;
import app.theme.FeedAdapterModel;
import app.ui.compat.TaskRunnable;
import app.ui3.ThumbnailUrlUtil;
import app.upload.ApiClient2;
import app.upload.ForumClient;

import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;


import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import java.util.ArrayList;

import org.json.JSONObject;

/** Encapsulates video detail mode: player + pager + recommended feed loading. */
public final class VideoFeedController {

    public final TopicPostDetail detail;
    public final ForumClient api;
    public final UiEventConsumer onItemClick;
    public final ViewportHeightSupplier bottomInsetProvider;

    // Video list
    public final ArrayList<JSONObject> items;
    public boolean loading;
    public boolean active;
    public int page;
    public final int preloadOffset;
    public final boolean autoPlay;

    // Pager + player
    public final ViewPager2 pager;
    public final RecyclerView pagerRecycler;
    public final FeedAdapterModel stats;
    public final VideoPlayerView player;
    /**
     * -1 means no page is bound yet, so the first playCurrent always counts as a new page.
     */
    public int currentIndex = -1;
    public boolean coverShown;
    public boolean pendingPlay;
    public boolean isVisible;
    public boolean paused;
    /**
     * Cleared after the first new-page bind, so autoPlay and preloadOffset apply to one video
     * only.
     */
    public boolean firstLoad = true;
    /**
     * loadMore stays idle until SystemClock.elapsedRealtime reaches this value.
     */
    public long nextLoadTime;

    public VideoFeedController(TopicPostDetail detail, ForumClient api,
                               PostPage feedData,
                               UiEventConsumer onItemClick,
                               ViewportHeightSupplier bottomInsetProvider) {
        this.detail = detail;
        this.api = api;
        this.onItemClick = onItemClick;
        this.bottomInsetProvider = bottomInsetProvider;

        // A new list, so items appended here do not change feedData.items.
        this.items = new ArrayList<>(feedData.items);
        this.page = feedData.total;
        this.active = feedData.hasMore;
        this.preloadOffset = feedData.pageSize;
        this.autoPlay = feedData.refreshed;

        // Video pager
        ActivityHolder feedAdapter = new ActivityHolder(this, (byte) 10);
        this.pager = new ViewPager2(detail);
        PagerUtils.disableSaveState(pager);
        // 1 is ViewPager2's vertical orientation.
        pager.setOrientation(1);
        pager.setAdapter(feedAdapter);
        // The pager's first child is its internal RecyclerView, used later to look up view holders
        // by adapter position.
        this.pagerRecycler = (RecyclerView) pager.getChildAt(0);
        pagerRecycler.setItemAnimator(null);

        this.stats = new FeedAdapterModel(null, api, "video", null, null);

        this.player = new VideoPlayerView(detail);
        player.setCornerRadiusDp(0);
        player.setCoverScaleType(ImageView.ScaleType.FIT_CENTER);
        player.setFullscreenEnabled(false);
        player.setLooping(true);
        player.setMuted(false);

        pager.registerOnPageChangeCallback(new PageChangeRelay(this, (byte) 5));
        // Jumps straight to the starting item without a smooth scroll.
        pager.setCurrentItem(feedData.page, false);
        pager.post(new TaskRunnable(this, (byte) 13));
    }

    /** Load next page of videos when remaining <= 3 and cooldown passed. */
    public final void loadMore() {
        if (paused || !isVisible || loading || !active) return;
        if (!pager.isAttachedToWindow()) return;
        if (SystemClock.elapsedRealtime() < nextLoadTime) return;
        // Example: with 20 items, loading starts once the current item is 17 or higher.
        if (pager.getCurrentItem() < items.size() - 3) return;
        loading = true;
        // Pending stats are flushed before the request, and the ids of all loaded items go with it
        // as the exclude list.
        stats.flush();
        int nextPage = page + 1;
        String sessionId = stats.getSessionId();
        boolean personalized = AppSettings.isCommunityPersonalized();
        String excludeIds = FeedAdapterModel.buildIdList(new ArrayList<>(items));
        ((ApiClient2) api.client).getRecommendFeed(
                "feed_visible",
                "video",
                personalized,
                nextPage,
                20,
                excludeIds,
                sessionId,
                new PageResponseTask(this, nextPage, sessionId, (byte) 2));
    }

    public final void playCurrent() {
        // Scroll state 0 is idle, so nothing binds mid-swipe; an index past the loaded items or a
        // holder not yet laid out also returns.
        if (paused || !isVisible || pager.getScrollState() != 0) return;
        int index = pager.getCurrentItem();
        if (index >= items.size()) return;
        RecyclerView.ViewHolder holder = pagerRecycler.findViewHolderForAdapterPosition(index);
        if (holder == null) return;

        boolean newPage;
        if (currentIndex == index) {
            newPage = false;
        } else {
            newPage = true;
        }
        // The same page with its cover already shown needs no further work.
        if (!newPage && coverShown) return;

        JSONObject item = items.get(index);
        ViewGroup card = (FrameLayout) holder.itemView;

        // 新页才释放旧播放器引用并重置状态。
        if (newPage) {
            currentIndex = index;
            coverShown = false;
            player.pausePlayback(true);
            player.release();
            player.setCoverImage(null);
        }

        // 将播放器吸附到当前 holder。
        if (player.getParent() != card) {
            ViewParent parent = player.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(player);
            card.addView(player, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        // 同页重贴：pendingPlay 时补播。
        if (!newPage) {
            if (pendingPlay) player.setPlayWhenReady(true);
            pendingPlay = false;
            // On the same page playback restarts only if the player is set to play when ready.
            if (player.playWhenReady) player.startPlayback(false);
            return;
        }

        pendingPlay = false;
        player.setControlsBottomInset(bottomInsetProvider.getAsInt());
        // Later pages follow the user's autoplay setting rather than autoPlay.
        player.setPlayWhenReady(firstLoad ? autoPlay : SessionUtils.isVideoAutoplay());

        // 规格化视频 URL 与封面 URL。
        String url = item.optString("video_url");
        String videoUrl = ThumbnailUrlUtil.resolveUrl(url, "https://media.example/");
        String coverUrl = ThumbnailUrlUtil.coverUrl("https://media.example/", item);
        player.setSource(videoUrl);
        player.setCoverImage(coverUrl);
        if (firstLoad) {
            // The seek happens only on the first bind, and only for a positive offset.
            if (preloadOffset > 0) player.seekTo(preloadOffset);
            firstLoad = false;
        }
        long id = item.optLong("id");
        if (id > 0) {
            ExposureRecord record = stats.currentRecord();
            // An exposure is recorded only when add reports the id as new to the current record,
            // so a repeat id in that record is not recorded again.
            if (record.ids.add(id)) FeedAdapterModel.recordExposure(record, id);
        }
        // Called once per new-page bind, with the bound item.
        onItemClick.accept(item);
    }
}
