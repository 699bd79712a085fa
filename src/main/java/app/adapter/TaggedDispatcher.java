/*
 * Packs many unrelated callback bodies into one object that holds a kind byte, a target and an
 * argument, and implements every listener interface those bodies need. Each callback casts target
 * and argument to the types its body expects, so an instance only works for the callbacks that
 * match what it was built with; a mismatch fails with a ClassCastException. Callbacks that serve
 * several uses switch on kind, and the rest ignore it. The uses include camera surface setup,
 * media analytics and track selection, feed tabs and refresh, chat menus, follow requests, image
 * loading and window insets.
 */
package app.adapter;

import app.notifications.DispatchTask3;


import androidx.camera.core.impl.ImageReaderProxy;

import androidx.core.view.WindowInsetsCompat;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.OpenGlRenderer;
import androidx.camera.core.processing.util.GLUtils;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import com.google.common.collect.ImmutableList;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.analytics.PlaybackSessionManager;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import app.reflect.Internals;


import app.session.SessionUtils;
import app.session.AppSettings;
import app.chat.ChatMessage;
import app.community.Holder;
import app.community.Schedule;
import app.community.LoopCondition;
import app.search.view.JsonTextBinder;
import app.appversions.AppContributor;
import app.appversions.AppContributorsState;
import app.appversions.AppContributorsViewModel;
import app.appversions.FollowResultCallback;
import androidx.lifecycle.MutableLiveData;
import app.following.FeedTabBar;
import app.galaxy.ui.FrequentUsersPanel;
import app.publish.host.PostRunnable;
import app.following.TabIndicator;
import app.gallery.ThumbHolder;
import app.auth.FeedPage;
import app.home.TabChangeListener;
import app.image.LoadResultListener;
import app.media2.BitmapCallback;
import app.listener.MenuActionListener;
import app.live.player.ProgressListener;
import app.chat.image.MessageLoadTask;
import app.upload.ForumClient;
import app.pager.PageCondition;
import app.callback2.PositionListener;
import app.video.fullscreen.VideoLayoutState;
import app.profile.ProfileTabState;
import app.profile.RankingTab;
import app.refresh.RefreshListener;
import app.publish.ui.RichTextEditor;
import app.tab.TabListener;
import app.topic.SortModeListener;
import app.topic.TopicHeaderViewHolder;
import app.ui3.UserRowBuilder;
import app.display.DisplayUnits;
import app.live.player.VideoPlayerView;
import app.viewer.ImageItemHolder;
import qrcode.ViewfinderView;
import androidx.viewpager2.widget.ViewPager2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.community.view.video.VideoFullscreenActivity;
import com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

// Holds one of several callback bodies, chosen by kind, with its captured target and argument.
public final class TaggedDispatcher implements PageCondition, PositionListener, TabListener,
        ProgressListener, SortModeListener, SurfaceRequest.TransformationInfoListener, MenuActionListener, ImageReaderProxy.OnImageAvailableListener, LoadResultListener,
        BitmapCallback, app.live.player.BitmapCallback, JsonTextBinder, RefreshListener, androidx.core.view.OnApplyWindowInsetsListener, ListenerSet.IterationFinishedEvent,
        LoopCondition, TrackInfoFactory, Runnable,
        ListenerSet.Event {
    /**
     * Chooses the branch in callbacks that switch on it; set once by a constructor and never
     * changed.
     */
    public final byte kind;
    /**
     * Cast to a different type in each callback, so the creator must pass the type the chosen
     * callback expects.
     */
    public final Object target;
    public final Object argument;

    /**
     * Fixes kind at 27 and keeps only the first two views; the third argument is not stored.
     */
    public TaggedDispatcher(View view, View obj, Object obj2) {
        this.kind = (byte) 27;
        this.target = view;
        this.argument = obj;
    }

    /**
     * Kind 9 updates the GL renderer's input format, and every other kind updates the viewfinder;
     * both read the shared SurfaceRequest from argument.
     */
    @Override
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        switch (this.kind) {
            case 9: {
                DefaultSurfaceProcessor processor = (DefaultSurfaceProcessor) this.target;
                // Picks YUV input only when the request's dynamic range is 10-bit HDR and the
                // frame carries a camera transform; any other combination falls back to DEFAULT.
                GLUtils.InputFormat inputFormat = ((SurfaceRequest) this.argument).getDynamicRange().is10BitHdr() && transformationInfo.hasCameraTransform() ? GLUtils.InputFormat.YUV : GLUtils.InputFormat.DEFAULT;
                OpenGlRenderer renderer = (OpenGlRenderer) Internals.get(processor, "mGlRenderer");
                // Throws unless the renderer is initialized and this runs on its GL thread, so the
                // program is never reconfigured from another thread.
                GLUtils.checkInitializedOrThrow((AtomicBoolean) Internals.get(renderer, "mInitialized"), true);
                GLUtils.checkGlThreadOrThrow((Thread) Internals.get(renderer, "mGlThread"));
                GLUtils.InputFormat currentFormat = (GLUtils.InputFormat) Internals.get(renderer, "mCurrentInputformat");
                // Leaves the current program in place when the format has not changed, which
                // avoids rebuilding it on every transformation update.
                if (currentFormat == inputFormat) return;
                Internals.set(renderer, "mCurrentInputformat", inputFormat);
                // Rebinds the shader program to the renderer's external texture so that frames
                // after this point use the new input format.
                Internals.call(renderer, "useAndConfigureProgramWithTexture", Internals.get(renderer, "mExternalTextureId"));
                return;
            }
        }
        ViewfinderView implementation = (ViewfinderView) this.target;
        SurfaceRequest surfaceRequest = (SurfaceRequest) this.argument;
        // Drops updates for a request that has already been replaced, so a late update cannot
        // overwrite the newer request's geometry.
        if (implementation.surfaceRequest != surfaceRequest) return;
        implementation.surface = transformationInfo;
        Rect cropRect = transformationInfo.getCropRect();
        // Copies rotation, mirroring and the four crop edges into the viewfinder's own
        // TransformationInfo, always passing false for the third flag.
        implementation.previewView.setTransformationInfo(new androidx.camera.viewfinder.core.TransformationInfo(transformationInfo.getRotationDegrees(), transformationInfo.isMirroring(), false, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom));
    }

    /**
     * Kind 17: the viewfinder's surface request was cancelled. The view forgets the request and
     * its transformation info only while that request is still its current one, so a cancel that
     * arrives after a newer request cannot clear it.
     */
    @Override
    public void run() {
        ViewfinderView view = (ViewfinderView) this.target;
        SurfaceRequest surfaceRequest = (SurfaceRequest) this.argument;
        if (view.surfaceRequest != surfaceRequest) return;
        view.surfaceRequest = null;
        view.surface = null;
    }

    /**
     * Builds an Events object for the metrics listener by pairing each flag in the set with the
     * collector's stored EventTime for that flag.
     */
    @Override
    public void invoke(Object listener, FlagSet flags) {
        DefaultAnalyticsCollector collector = (DefaultAnalyticsCollector) this.target;
        Player player = (Player) this.argument;
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
        SparseArray eventTimes = (SparseArray) Internals.get(collector, "eventTimes");
        AnalyticsListener.Events events;
        SparseBooleanArray flagArray = (SparseBooleanArray) Internals.get(flags, "flags");
        int size = flagArray.size();
        SparseArray array = new SparseArray<>(size);
        // Walks the set by index: flags.get(i) gives the i-th event flag. For flags {3, 10} the
        // result maps 3 to eventTimes[3] and 10 to eventTimes[10].
        for (int i = 0; i < flagArray.size(); i++) {
            int eventFlag = flags.get(i);
            AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) eventTimes.get(eventFlag);
            // Throws if the collector holds no EventTime for a flag in the set.
            Objects.requireNonNull(eventTime);
            array.append(eventFlag, eventTime);
        }
        events = new AnalyticsListener.Events(flags, array);
        ((MediaMetricsListener) analyticsListener).onEvents(player, events);
    }

    /**
     * Reads ref.element at call time, so changes made through the same IntRef after this object
     * was built still count.
     */
    @Override
    public boolean isSatisfied() {
        kotlin.jvm.internal.Ref.IntRef ref = (kotlin.jvm.internal.Ref.IntRef) this.target;
        AppDownloadsActivity appDownloadsActivity = (AppDownloadsActivity) this.argument;
        // True only when element is 0 and the pager shows page 1. A null pager throws instead of
        // returning.
        if (ref.element == 0) {
            ViewPager2 pager = appDownloadsActivity.pager;
            if (pager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("pager");
                throw null;
            }
            if (pager.getCurrentItem() == 1) return true;
        }
        return false;
    }

    /**
     * Maps a tab position to a selection index, moves the indicator and tells the listener which
     * tab key is now selected.
     */
    @Override
    public void onTabSelected(int n) {
        FeedTabBar tabBar = (FeedTabBar) this.target;
        TabChangeListener tabChangeListener = (TabChangeListener) this.argument;
        // Without full tabs, positions above 2 shift down by one: position 3 becomes index 2,
        // while positions 0 to 2 stay as they are.
        if (!tabBar.fullTabs && n > 2) {
            --n;
        }
        tabBar.selectedIndex = n;
        TabIndicator indicator = tabBar.indicator;
        // The indicator counts as at the start only for index 0; any other index also clears its
        // offset before the redraw.
        indicator.atStart = n == 0;
        if (n != 0) {
            indicator.clearOffset();
        }
        indicator.invalidateIndicator();
        // Passes the key for the stored index, so the listener gets the key for the already
        // shifted index.
        tabChangeListener.onTabChanged(FeedTabBar.tabKey(tabBar.selectedIndex, false));
    }

    /**
     * Kind 0 reloads a library category from page 1, kind 6 refreshes a profile tab, kind 7
     * reloads a ranking tab, and any other kind handles a feed page.
     */
    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 0:
                LibraryCategoryPage categoryTab = (LibraryCategoryPage) this.target;
                DigitalLibraryCategoryActivity digitalLibraryCategoryActivity = (DigitalLibraryCategoryActivity) this.argument;
                digitalLibraryCategoryActivity.loadPage(categoryTab, 1, false);
                return;
            case 6:
                Profile profile = (Profile) this.target;
                ProfileTabState profileInfo = (ProfileTabState) this.argument;
                profile.refreshProfile(profileInfo);
                return;
            case 7:
                RankingTab rankingState = (RankingTab) this.target;
                RankingIndexActivity rankingIndexActivity = (RankingIndexActivity) this.argument;
                rankingIndexActivity.loadItem(rankingState);
                return;
        }
        FeedPage feedPage = (FeedPage) this.target;
        galaxy galaxyActivity = (galaxy) this.argument;
        // Only the page on screen is reloaded; a refresh started on any other page just stops its
        // spinner so the gesture does not stay active.
        if (galaxyActivity.currentPage == feedPage) {
            galaxyActivity.refreshCurrentPage();
        } else {
            feedPage.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Writes slot 0 of the shared array before running the callback, so the runnable reads the
     * latest progress value.
     */
    @Override
    public void onProgress(float f) {
        ((float[]) this.target)[0] = f;
        ((Runnable) this.argument).run();
    }

    /**
     * Shows the fixed error text only when the load failed and the holder still shows that URL, so
     * results for a reused holder are ignored.
     */
    @Override
    public void onLoadResult(boolean bl) {
        ImageItemHolder imageItemHolder = (ImageItemHolder) this.target;
        String str = (String) this.argument;
        TextView errorText = imageItemHolder.errorText;
        if (!str.equals(imageItemHolder.currentUrl) || bl) return;
        errorText.setText("图片加载失败");
        errorText.setVisibility(0);
    }

    /**
     * Handles the two message menu actions; any action other than "copy" or "delete" does nothing.
     */
    @Override
    public void onMenuAction(String str) {
        ChatActivity chatActivity = (ChatActivity) this.target;
        ChatMessage message = (ChatMessage) this.argument;
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, "copy")) {
            ((ClipboardManager) chatActivity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText((CharSequence) "私信消息", (CharSequence) message.text));
            Toast.makeText((Context) chatActivity, (CharSequence) "已复制", (int) 0).show();
            return;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, "delete")) {
            // The chat's displayName is passed as the peer id to a kind-2 MessageLoadTask, which
            // runs on the shared executor and not on the caller's thread.
            String peerId = chatActivity.displayName;
            ChatActivity.EXECUTOR.execute(new MessageLoadTask(chatActivity, peerId, message, (byte) 2));
        }
    }

    /**
     * Forwards the event to the wrapped listener but passes the captured target reader, not the
     * reader given to this call.
     */
    @Override
    public void onImageAvailable(ImageReaderProxy imageReader) {
        ImageReaderProxy source = (ImageReaderProxy) this.target;
        ((ImageReaderProxy.OnImageAvailableListener) this.argument).onImageAvailable(source);
    }

    /**
     * Maps sort mode 1 to "hot", 2 to "timeline" and 3 to reverse order with the current sort
     * type, and reloads comments from page 1 when the mode changes.
     */
    @Override
    public void onSortModeSelected(int n) {
        TopicPostDetail topicPostDetail = (TopicPostDetail) this.target;
        TopicHeaderViewHolder topicHeaderViewHolder = (TopicHeaderViewHolder) this.argument;
        int n2 = 1;
        // While a load is running, the choice is rejected and the header is reset to the mode in
        // force: 3 if reversed, 2 for "timeline", otherwise 1.
        if (topicPostDetail.loading) {
            n2 = topicPostDetail.reverseOrder ? 3 : (TextUtils.equals((CharSequence) topicPostDetail.sortType, (CharSequence) "timeline") ? 2 : 1);
            topicHeaderViewHolder.setSortMode(n2);
            return;
        }
        if (topicPostDetail.loading || n != 1 && n != 2 && n != 3) {
            return;
        }
        boolean bl = n == 3;
        // Mode 3 keeps the existing sortType, so picking reverse after "timeline" gives
        // reverseOrder true with "timeline" kept.
        String string = n == 2 ? "timeline" : (n == 1 ? "hot" : topicPostDetail.sortType);
        // Returns without reloading when neither the direction nor the sort type would change.
        if (topicPostDetail.reverseOrder == bl && TextUtils.equals((CharSequence) topicPostDetail.sortType, (CharSequence) string)) return;
        topicPostDetail.reverseOrder = bl;
        topicPostDetail.sortType = string;
        // State is reset before loading so the new page-1 results replace the list instead of
        // being appended to the old comments.
        topicPostDetail.resetList = true;
        topicPostDetail.page = 1;
        topicPostDetail.clearComments();
        topicPostDetail.showLoading();
        topicPostDetail.loadComments(1, false);
    }

    /**
     * Opens fullscreen video with the snapshot only if this player is still the one recorded in
     * VideoLayoutState.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        VideoPlayerView playerView = (VideoPlayerView) this.target;
        Context context = (Context) this.argument;
        if (VideoLayoutState.player == playerView) {
            // The snapshot is stored in shared state for the fullscreen screen to pick up after it
            // starts.
            VideoLayoutState.snapshot = bitmap;
            Objects.requireNonNull(context);
            try {
                Intent intent = new Intent(context, VideoFullscreenActivity.class);
                // A context that is not an Activity gets an extra intent flag before starting the
                // activity.
                if (!(context instanceof Activity)) {
                    intent.addFlags(0x10000000);
                }
                context.startActivity(intent);
                if (context instanceof Activity) {
                    // On API 34 and later the open transition is set with
                    // overrideActivityTransition, and on older versions with
                    // overridePendingTransition; both use no animations.
                    if (Build.VERSION.SDK_INT >= 34) {
                        ((Activity) context).overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0);
                        return;
                    }
                    ((Activity) context).overridePendingTransition(0, 0);
                }
            }
            catch (Throwable throwable) {
                // If starting the screen fails, the player is no longer kept on detach and the
                // shared layout state is cleared, so the stale snapshot is not reused.
                playerView.setKeepPlayerOnDetach(false);
                VideoLayoutState.reset();
                throwable.printStackTrace();
            }
            return;
        }
        // A bitmap that arrives for a player that is no longer current is recycled because nothing
        // else will display it.
        if (bitmap == null) return;
        bitmap.recycle();
    }

    /**
     * Starts a follow or unfollow for one contributor, first recording the user id as pending so
     * repeated taps do nothing until the request settles.
     */
    @Override
    public void bind(JSONObject jSONObject, TextView textView) {
        AppContributorsActivity appContributorsActivity = (AppContributorsActivity) this.target;
        AppContributor contributorItem = (AppContributor) this.argument;
        // Stops if the user is not logged in; requireLogin decides this and may act on the
        // activity itself.
        if (!SessionUtils.requireLogin((Context) appContributorsActivity)) return;
        AppContributorsViewModel model = appContributorsActivity.contributorsViewModel;
        if (model == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        JSONObject itemJson = contributorItem.user;
        long l = contributorItem.userId;
        MutableLiveData uiStateFlow = model.state;
        AppContributorsState uiState = (AppContributorsState) uiStateFlow.getValue();
        if (uiState == null) return;
        Set likedIds = uiState.followingRequests;
        // A request for this user id is already pending, so the tap is ignored.
        if (likedIds.contains(l)) return;
        if (itemJson.optBoolean("is_self")) return;
        if (TextUtils.isEmpty(model.ownerId)) return;
        // Proceeds only when the owner id is non-empty and equals the current token, so a request
        // is never sent for a view model owned by another session.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(AppSettings.getToken(), model.ownerId)) return;
        int appId = model.generation;
        String ownerId = model.ownerId;
        boolean bl = UserRowBuilder.isFollowing(itemJson);
        Long boxedId = l;
        // Builds a new ordered set of the pending ids plus this one, sized for one more entry,
        // instead of changing the set held by the current state.
        LinkedHashSet set = new LinkedHashSet<>(kotlin.collections.MapsKt.mapCapacity(likedIds.size() + 1));
        set.addAll((Collection) likedIds);
        set.add(boxedId);
        // Publishes the copied state with the new pending set before the network call, so the UI
        // can show the pending state right away.
        uiStateFlow.setValue(AppContributorsState.copy(uiState, null, 0, false, false, null, set, 31));
        FollowResultCallback likeCallback = new FollowResultCallback(model, appId, ownerId, contributorItem, bl, (byte) 0);
        ForumClient apiClient = ForumClient.getInstance();
        // The follow state read before the request decides the call: a followed user is unfollowed
        // and any other user is followed.
        if (bl) {
            apiClient.unfollowUser(likeCallback, String.valueOf(l));
            return;
        }
        apiClient.followUser(likeCallback, String.valueOf(l));
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        RichTextEditor htmlImageLoader = (RichTextEditor) this.target;
        String html = (String) this.argument;
        // Decodes on whatever thread calls this, but posts the image insertion to the editor view
        // so that it runs on the UI thread.
        htmlImageLoader.editor.post(new DispatchTask3(htmlImageLoader, html, bitmap, (byte) 10));
    }

    /**
     * Once holder.done is true it stays true; otherwise each call advances the schedule and waits
     * one interval.
     */
    @Override
    public boolean isFinished() {
        Holder holder = (Holder) this.target;
        Schedule schedule = (Schedule) this.argument;
        boolean done = holder.done;
        if (!done) {
            holder.prepare();
            // Advances schedule.time from the clock, then waits until that time plus interval;
            // with time 1000 and interval 500 it waits until 1500.
            long l = schedule.time = Schedule.advance(holder.clock, schedule.time);
            // Marks done when awaitUntil returns false, so the loop ends the first time a wait
            // does not complete normally.
            return holder.done = !holder.awaitUntil(holder.lock, l + schedule.interval);
        }
        return done;
    }

    /**
     * Kind 19 switches the follow feed filter from the second value, and any other kind picks an
     * image category by index from the first.
     */
    @Override
    public void onPositionChanged(int n, int n2) {
        switch (this.kind) {
            case 19:
                FrequentUsersPanel followFilter = (FrequentUsersPanel) this.target;
                PostRunnable boundDispatcher = (PostRunnable) this.argument;
                String string;
                // Value 1 selects users, 2 selects topics, and any other value selects all.
                if (n2 == 1) {
                    string = "following_users";
                } else if (n2 == 2) {
                    string = "following_topics";
                } else {
                    string = "following_all";
                }
                if (string.equals(followFilter.currentTab)) return;
                followFilter.currentTab = string;
                galaxy galaxy2 = (galaxy) boundDispatcher.target;
                // The shared filter tab is always updated, but the feed reloads only while the
                // "follow" channel is shown and its type differs.
                if (!"follow".equals(galaxy2.currentChannel)) return;
                if (TextUtils.isEmpty((CharSequence) string)) return;
                if (TextUtils.equals((CharSequence) string, (CharSequence) galaxy2.followType)) return;
                galaxy2.cancelLoading();
                // Reads the loading flag after cancelLoading; if a load is still marked active, no
                // second load is started here.
                boolean bl = galaxy2.loading;
                galaxy2.followType = string;
                galaxy2.cursor = null;
                galaxy2.feedAdapter.clearPending();
                // The page cache entry is removed after followType and cursor are updated, so the
                // lookup key is computed from the new filter.
                galaxy2.pageCache.remove(galaxy2.cacheKey());
                if (bl) return;
                galaxy2.loadFeed(false);
                return;
        }
        WuiImagePickerActivity wuiImagePickerActivity = (WuiImagePickerActivity) this.target;
        ArrayList arrayList = (ArrayList) this.argument;
        // Positions outside the category list are ignored.
        if (n < 0) return;
        if (n >= arrayList.size()) return;
        wuiImagePickerActivity.currentCategory = (String) arrayList.get(n);
        wuiImagePickerActivity.loadImages(true);
    }

    public void applyBitmapIfTagMatches(Bitmap bitmap) {
        String string = (String) this.target;
        ImageView imageView = ((ThumbHolder) this.argument).imageView;
        // Compares with the tag's string form, so a null tag becomes "null"; a mismatch means the
        // view was reused for another item.
        if (!TextUtils.equals(string, String.valueOf(imageView.getTag()))) return;
        if (bitmap == null) return;
        // Null or recycled bitmaps are skipped so the view never shows a recycled bitmap.
        if (bitmap.isRecycled()) return;
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Kind 3 builds video track infos with a pixel cap from the viewport, and any other kind
     * builds text track infos using the language in argument.
     */
    @Override
    public ImmutableList create(int n, TrackGroup trackGroup, int[] formatSupport) {
        Object[] objectArray;
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.target;
        switch (this.kind) {
            case 3: {
                // For video, argument holds the mixed MIME type support of each renderer, and
                // index n picks the entry for this renderer.
                int mixedMimeTypeSupport = ((int[]) this.argument)[n];
                int viewportWidth = parameters.viewportWidth;
                int viewportHeight = parameters.viewportHeight;
                boolean orientationMayChange = parameters.viewportOrientationMayChange;
                int maxPixelsToRetain = Integer.MAX_VALUE;
                // The cap is computed only when both viewport sides are set; otherwise it stays at
                // MAX_VALUE and every track qualifies.
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    for (int i = 0; i < trackGroup.length; ++i) {
                        Format format = trackGroup.getFormat(i);
                        int width = format.width;
                        int height = format.height;
                        if (width <= 0) continue;
                        if (height <= 0) continue;
                        int maxHeight;
                        int maxWidth;
                        // Swaps viewport sides when orientation may change and the format's
                        // orientation differs; for a 1080x1920 viewport and a 1920x1080 format,
                        // the limits become 1920 wide and 1080 high.
                        if (orientationMayChange && (width > height ? 1 : 0) != (viewportWidth > viewportHeight ? 1 : 0)) {
                            maxHeight = viewportWidth;
                            maxWidth = viewportHeight;
                        } else {
                            maxWidth = viewportWidth;
                            maxHeight = viewportHeight;
                        }
                        int scaledWidth = width * maxHeight;
                        int scaledHeight = height * maxWidth;
                        Point point;
                        // Fits the format's aspect ratio inside the viewport: for a 1920x1080
                        // viewport and a 1280x720 format, both products are 1382400, giving the
                        // point (1920, 1080).
                        if (scaledWidth >= scaledHeight) {
                            point = new Point(maxWidth, Util.ceilDivide(scaledHeight, width));
                        } else {
                            point = new Point(Util.ceilDivide(scaledWidth, height), maxHeight);
                        }
                        int formatWidth = format.width;
                        int pixelCount = formatWidth * height;
                        // Formats smaller than 98% of the fitted size on either side are skipped;
                        // 1280 is below 1881, but 1920x1080 passes with 2073600 pixels.
                        if (formatWidth < (int) (point.x * 0.98F)) continue;
                        if (height < (int) (point.y * 0.98F)) continue;
                        // Keeps the smallest pixel count among formats large enough for the
                        // viewport, which becomes the cap for the next loop.
                        if (pixelCount >= maxPixelsToRetain) continue;
                        maxPixelsToRetain = pixelCount;
                    }
                }
                a10458.a62871_2.a22761(4, "initialCapacity");
                objectArray = new Object[4];
                int count = 0;
                for (int i = 0; i < trackGroup.length; ++i) {
                    Format format = trackGroup.getFormat(i);
                    int width = format.width;
                    int height;
                    int pixelCount;
                    // A format with an unknown width or height gets pixel count -1, which fails
                    // any finite cap.
                    if (width != -1 && (height = format.height) != -1) {
                        pixelCount = width * height;
                    } else {
                        pixelCount = -1;
                    }
                    // A track qualifies when there is no cap, or when its known pixel count is at
                    // or below the cap.
                    boolean bl2 = maxPixelsToRetain == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixelsToRetain;
                    Object trackInfo = Internals.create("androidx.media3.exoplayer.trackselection.DefaultTrackSelector$VideoTrackInfo", n, trackGroup, i, parameters, formatSupport[i], null, mixedMimeTypeSupport, bl2);
                    int required = count + 1;
                    // Grows the buffer only when the next slot would not fit; the new length comes
                    // from a248 of the old length and the needed count.
                    if (objectArray.length < required) {
                        objectArray = Arrays.copyOf(objectArray, a10458.a12018_2.a248(objectArray.length, required));
                    } else if (0 != 0) {
                        objectArray = (Object[]) objectArray.clone();
                    }
                    objectArray[count++] = trackInfo;
                }
                // Builds the result from the first count entries of the buffer, so unused slots
                // are left out.
                return a10458.a52312_2.a46990(count, objectArray);
            }
        }
        String language = (String) this.argument;
        a10458.a62871_2.a22761(4, "initialCapacity");
        objectArray = new Object[4];
        int count = 0;
        for (int i = 0; i < trackGroup.length; ++i) {
            // Each text track info gets the same language from argument and a null final argument.
            Object trackInfo = Internals.create("androidx.media3.exoplayer.trackselection.DefaultTrackSelector$TextTrackInfo", n, trackGroup, i, parameters, formatSupport[i], language, null);
            int required = count + 1;
            if (objectArray.length < required) {
                objectArray = Arrays.copyOf(objectArray, a10458.a12018_2.a248(objectArray.length, required));
            } else if (0 != 0) {
                objectArray = (Object[]) objectArray.clone();
            }
            objectArray[count++] = trackInfo;
        }
        return a10458.a52312_2.a46990(count, objectArray);
    }

    /**
     * Records the format of a finished load as the pending format update for its track type,
     * tagged with the load's session.
     */
    @Override
    public void invoke(Object listener) {
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.target;
        MediaLoadData loadData = (MediaLoadData) this.argument;
        MediaMetricsListener metricsListener = (MediaMetricsListener) (AnalyticsListener) listener;
        MediaSource.MediaPeriodId mediaPeriodId = eventTime.mediaPeriodId;
        // Loads that have no media period cannot be tied to a session and are dropped.
        if (mediaPeriodId == null) return;
        Format format = loadData.trackFormat;
        Objects.requireNonNull(format);
        int selectionReason = loadData.trackSelectionReason;
        PlaybackSessionManager sessionManager = (PlaybackSessionManager) Internals.get(metricsListener, "sessionManager");
        Timeline timeline = eventTime.timeline;
        Objects.requireNonNull(mediaPeriodId);
        // Finds the session for this period in the event's timeline; that session string goes into
        // the update together with the format and selection reason.
        String string = sessionManager.getSessionForMediaPeriodId(timeline, mediaPeriodId);
        Object formatUpdate = Internals.create("androidx.media3.exoplayer.analytics.MediaMetricsListener$PendingFormatUpdate", format, selectionReason, string);
        int n = loadData.trackType;
        // Type 0 and 2 both store into pendingVideoFormat, 1 into pendingAudioFormat, 3 into pendingTextFormat; any other type is
        // dropped.
        if (n != 0) {
            if (n == 1) {
                Internals.set(metricsListener, "pendingAudioFormat", formatUpdate);
                return;
            }
            if (n != 2) {
                if (n != 3) return;
                Internals.set(metricsListener, "pendingTextFormat", formatUpdate);
                return;
            }
        }
        Internals.set(metricsListener, "pendingVideoFormat", formatUpdate);
    }

    /**
     * Lays out two views from the window insets and returns the insets unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat root) {
        View view2 = (View) this.target;
        View view3 = (View) this.argument;
        WindowInsetsCompat insetsImpl = root;
        // Reads one inset set for the left, top, right and bottom margins, and a second set whose
        // bottom is compared with the first.
        androidx.core.graphics.Insets barInsets = insetsImpl.getInsets(647);
        int n = insetsImpl.getInsets(8).bottom;
        ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
        int top = barInsets.top;
        int right = barInsets.right;
        // The target view sits 56dp below the top inset, and its bottom margin is the larger of
        // the two bottom insets.
        params.setMargins(barInsets.left, DisplayUnits.dp(56) + top, right, Math.max(barInsets.bottom, n));
        view2.setLayoutParams(params);
        ViewGroup.LayoutParams layoutParams2 = view3.getLayoutParams();
        ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) layoutParams2;
        // The argument view gets only the side and top insets, with no bottom margin.
        params2.setMargins(barInsets.left, top, right, 0);
        view3.setLayoutParams(params2);
        return root;
    }

    /**
     * The general constructor: the caller picks the kind and must pass a target and argument
     * matching the types that kind's callbacks cast to.
     */
    public TaggedDispatcher(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.target = obj;
        this.argument = obj2;
    }
}
