/*
 * Routes callbacks from many unrelated listener interfaces through one class. Each instance pairs
 * a kind byte with a target object, and each callback casts the target to the type its kind
 * implies before forwarding the work. Methods that switch on kind choose behaviour per kind; the
 * others treat the target as one fixed type whatever the kind is. The work covers camera shutdown,
 * pull-to-refresh, preference pickers, frame buffering for zero-shutter-lag capture, pager
 * syncing, media-metrics updates and follow buttons. A caller must pair each kind with a target of
 * the matching type, or the cast throws ClassCastException.
 */
package app.appversions;

import app.notifications.TaskRunnable2;
import app.notifications.TaskRunnable3;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.ui3.UserRowBuilder;

import app.discover.ActionCallback;
import app.discover.CollectionPage;
import app.discover.FeaturedView;
import app.discover.AppListView;
import app.discover.NewsPageView;
import app.discover.PickCallback;
import app.discover.QaFeedView;
import app.discover.QaView;
import app.discover.RankingPageView;
import app.discover.ShortcutOrderRefHolder;
import app.discover.AppCollectionsPage;
import app.discover.TopicBoardView;
import app.discover.VideoFeedView;

import app.callback2.PositionListener;

import app.callback.SelectionListener;
import app.callback.UsageDataCallback;

import app.dispatch.ItemPickListener;

import app.order.PagerUtils;

import app.ui2.MathUtils;
import app.playback.PagerListener;

import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;
import androidx.camera.core.impl.CameraInternal;
import app.camera.quirks.CameraRegistry;
import androidx.camera.core.impl.CameraCaptureResult;
import app.camera.quirks.Forwarder;
import app.camera.quirks.ImageReaderProxy;

import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import androidx.camera.core.ImageAnalysis.Analyzer;
import androidx.media3.extractor.FlacStreamMetadata;

import app.camera.binding.BindingState;
import androidx.camera.core.ImageProxy;
import androidx.media3.common.util.ListenerSet;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.RotationProvider;

import androidx.camera.core.internal.CameraCaptureResultImageInfo;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.DecoderCounters;

import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.LoadEventInfo;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.core.impl.utils.futures.Futures;

import app.settings.SettingsListener;
import app.refresh.RefreshListener;

import app.search.view.JsonTextBinder;

import androidx.camera.core.internal.utils.ZslRingBuffer;
import app.callbacks2.ActionDispatcher;
import androidx.camera.camera2.adapter.ZslControlImpl;


import androidx.media3.common.PlaybackException;

import app.listeners.DispatchRunnable;
import app.listeners.TabletParallelWindowView;

import app.holder.DialogHolder;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import app.galaxy.ui.SelectionCallback;

import app.auth.HomeTabCallback;

import app.session.SessionUtils;
import app.session.UpdateHelper;
import app.session.AppSettings;

import androidx.viewpager2.widget.ViewPager2;

import app.upload.ForumClient;

import qrcode.ScanResultCallback;

import app.topic.FollowCallback;

import app.util.Checks;
import app.reflect.Internals;

import com.talverex.sailboat.Activity.community.apps.AppCollectionsActivity;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicHeatRankingActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.WallpaperActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.setting.AboutApp;
import com.talverex.sailboat.setting.AppSettingsActivity;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.widget.TextView;
import android.widget.Toast;

public final class DispatchCallback
        implements PickCallback,
                app.callback2.SelectionListener,
                RefreshListener,
                SettingsListener,
                ItemPickListener,
                PagerListener,
                Analyzer,
                Forwarder,
                ActionCallback,
                JsonTextBinder,
                PositionListener,
                UsageDataCallback,
                SelectionListener,
                Resolver,
                ListenerSet.Event {
    /**
     * Selects the branch in every switching method. A kind with no case of its own falls to that
     * method's default branch, so the target must fit the default's type.
     */
    public final byte kind;
    /**
     * Held with no type and cast again on every call; nothing checks it against kind when the
     * object is built.
     */
    public final Object target;

    /**
     * Fixes kind at 9 and keeps only the request, so invoke takes its default branch and records
     * the request's data type. The event time, load info, exception and flag are dropped.
     */
    public DispatchCallback(AnalyticsListener.EventTime pipelineContext, LoadEventInfo payload,
            MediaLoadData request, IOException completion, boolean tags) {
        this.kind = 9;
        this.target = request;
    }

    /**
     * The seed becomes the kind as given; the event time is not stored.
     */
    public DispatchCallback(AnalyticsListener.EventTime pipelineContext, Object payload,
            byte seed) {
        this.kind = seed;
        this.target = payload;
    }

    /**
     * Fixes kind at 6; neither the event time nor the long argument is stored.
     */
    public DispatchCallback(AnalyticsListener.EventTime pipelineContext, Object payload, long seedLowInput) {
        this.kind = 6;
        this.target = payload;
    }

    /**
     * The request stamp is not kept; payload (the player's decoder counters) is the target.
     */
    public DispatchCallback(app.dispatch.AdService.AdRequestSpec spec, app.playback.LockHolder payload, byte seed) {
        this.kind = seed;
        this.target = payload;
    }

    /**
     * General form: any payload paired with any kind, with no check that the two agree.
     */
    public DispatchCallback(Object payload, byte seedUsed) {
        this.kind = seedUsed;
        this.target = payload;
    }

    @Override
    public Object attachCompleter(Completer callback) {
        BindingState bindingState = (BindingState) this.target;
        bindingState.scheduler.cancelAll();
        // Checking isInitialized first avoids building the provider only to tear it down.
        if (bindingState.rotationProvider.isInitialized()) {
            RotationProvider provider = (RotationProvider) bindingState.rotationProvider.getValue();
            // Under the provider's own lock, its orientation listener is disabled, its listener
            // map is emptied and its rotation is reset to -1. All of this goes through reflective
            // field access by name.
            synchronized (Internals.get(provider, "lock")) {
                ((OrientationEventListener) Internals.get(provider, "orientationListener")).disable();
                ((Map) Internals.get(provider, "listeners")).clear();
                Internals.set(provider, "rotation", -1);
            }
        }
        CameraRegistry registry = bindingState.cameraRegistry;
        Object registryLock;
        registryLock = registry.lock;
        ListenableFuture releaseResult;
        // Cameras and the pending release future are read and changed under the registry lock. Two
        // shutdowns running at once therefore see one consistent state and share one future.
        synchronized (registryLock) {
            boolean empty = registry.cameras.isEmpty();
            try {
                releaseResult = registry.releaseFuture;
            } catch (Throwable e) {
                throw new IllegalMonitorStateException();
            }
            // With no cameras left, an existing pending release is reused; only when none exists
            // is an already-completed future used.
            if (empty) {
                if (releaseResult == null) {
                    releaseResult = Futures.immediateFuture(null);
                }
            } else {
                // The future is created and stored only once, so a later shutdown during the same
                // release waits on the same future.
                if (releaseResult == null) {
                    releaseResult = CallbackToFutureAdapter.getFuture(new ActionDispatcher(registry, (byte) 10));
                    registry.releaseFuture = releaseResult;
                }
                // Each camera is added to releasingCameras before its release starts. The listener
                // on each release gets both the registry and that camera and runs on the thread
                // that completes the release.
                registry.releasingCameras.addAll(registry.cameras.values());
                for (CameraInternal camera : registry.cameras.values()) {
                    camera.release().addListener(new TaskRunnable2(registry, camera, (byte) 19),
                            CameraXExecutors.directExecutor());
                }
                // Clearing the map after the loop means a later shutdown finds it empty and takes
                // the branch that reuses the pending future.
                registry.cameras.clear();
            }
        }
        // Runs when the release future completes, whether it succeeded or failed.
        releaseResult.addListener(new DispatchRunnable(bindingState, callback, (byte) 22),
                bindingState.cameraExecutor);
        return "CameraX shutdownInternal";
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 2:
                // Kind 2 runs an update check with true; the settings row in SoftwareRowView runs
                // the same check with false.
                UpdateChecker.check(((AppUpdateView) this.target).activity, true);
                return;
            case 18:
                ((AppListView) this.target).fetchPage(false);
                return;
            case 20:
                ((NewsPageView) this.target).loadNews(1, false);
                return;
            case 23: {
                // Kind 23 is the board list's pull-to-refresh (TopicBoardView): it reloads the shown tab.
                ((TopicBoardView) this.target).refreshTab();
                return;
            }
            case 26:
                ((VideoFeedView) this.target).refresh();
                return;
            default: {
                WeeklyPicksActivity weeklyPicksActivity = (WeeklyPicksActivity) this.target;
                int token = WeeklyPicksActivity.initToken;
                weeklyPicksActivity.resetAndReload();
                return;
            }
        }
    }

    @Override
    public void onItemPicked(String str) {
        switch (this.kind) {
            case 4: {
                Context context = (AppSettingsActivity) this.target;
                int token = AppSettingsActivity.DEFAULT_MODE;
                // Only the exact string "applications" selects that tab. Any other value, null
                // included, stores "mix".
                boolean applications = "applications".equals(str);
                SharedPreferences sharedPreferences = context.getSharedPreferences("galaxy_primary_tabs", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit()
                        .putString("start_tab", applications ? "applications" : "mix");
                if (applications) {
                    Set<String> hidden;
                    // Android's getStringSet result must not be changed in place, so it is copied.
                    // A value of the wrong type stored under "hidden" throws ClassCastException
                    // and is replaced by an empty set.
                    try {
                        hidden = new HashSet<>(sharedPreferences.getStringSet("hidden", new HashSet<>()));
                    } catch (ClassCastException e) {
                        hidden = new HashSet<>();
                    }
                    // A tab chosen to open at start must not be hidden, so "applications" is taken
                    // out of the hidden set.
                    hidden.remove("applications");
                    editor.putStringSet("hidden", hidden);
                }
                editor.apply();
                // The toast's suffix is chosen by the same "applications" test as the stored
                // value. Length 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context,
                        "\u4e0b\u6b21\u542f\u52a8\u5c06\u6253\u5f00"
                                .concat("applications".equals(str) ? "\u5e94\u7528" : "\u63a8\u8350"), 0).show();
                return;
            }
            default: {
                TabletParallelWindowView tabletParallelWindowView = (TabletParallelWindowView) this.target;
                // Any value other than "center" or "right" is stored as "left". For example, "top"
                // or null stores "left", and the label below shows the left text too.
                tabletParallelWindowView.getContext().getSharedPreferences("Setting", 0).edit()
                        .putString("tablet_ui_placement",
                                !"center".equals(str) && !"right".equals(str) ? "left" : str)
                        .apply();
                tabletParallelWindowView.placementRow.setText("center".equals(str) ? "\u5c45\u4e2d"
                        : "right".equals(str) ? "\u53f3\u4fa7" : "\u5de6\u4fa7");
                return;
            }
        }
    }

    @Override
    public void forward(ImageReaderProxy imageReaderProxy) {
        try {
            ZslControlImpl focusHolder = (ZslControlImpl) this.target;
            try {
                ImageProxy imageProxy = imageReaderProxy.acquireLatestImage();
                if (imageProxy != null) {
                    ZslRingBuffer ringBuffer = (ZslRingBuffer) Internals.get(focusHolder, "zslRingBuffer");
                    ImageInfo imageInfo = imageProxy.getImageInfo();
                    Object evicted = null;
                    CameraCaptureResult resultInfo;
                    if (imageInfo instanceof CameraCaptureResultImageInfo) {
                        resultInfo = ((CameraCaptureResultImageInfo) imageInfo).getCameraCaptureResult();
                    } else {
                        resultInfo = null;
                    }
                    // Only keep frames whose focus, exposure and white balance have settled.
                    if (resultInfo == null || (resultInfo.getAfState() != AfState.LOCKED_FOCUSED
                            && resultInfo.getAfState() != AfState.PASSIVE_FOCUSED || (resultInfo.getAeState()
                            != AeState.CONVERGED || resultInfo.getAwbState() != AwbState.CONVERGED))) {
                        imageProxy.close();
                        return;
                    }
                    synchronized (Internals.get(ringBuffer, "mLock")) {
                        // With 3 or more frames already held, one is dequeued before the new frame
                        // is added. For example, 3 held frames stay at 3 after the swap.
                        if (((ArrayDeque) Internals.get(ringBuffer, "mBuffer")).size() >= 3) {
                            evicted = ringBuffer.dequeue();
                        }
                        ((ArrayDeque) Internals.get(ringBuffer, "mBuffer")).addFirst(imageProxy);
                    }
                    // The evicted frame is closed only after the buffer lock is released.
                    if (evicted != null) {
                        ((ImageProxy) evicted).close();
                        return;
                    }
                }
            } catch (IllegalStateException e) {
                // The message is written only when the camera pipe's error logging is on.
                if (androidx.camera.camera2.pipe.core.Log.INSTANCE.getERROR_LOGGABLE()) {
                    Log.e("CXCP", "Failed to acquire latest image");
                }
            }
        } catch (Throwable local) {
            throw rethrow(local);
        }
    }

    /**
     * Shows download progress. With a known total the text reads "downloaded / total"; with a
     * total of 0 or less it is a fixed prefix followed by the downloaded size. The update is
     * posted to the update helper's main handler, so the dialog is changed on that handler's
     * thread.
     */
    public void onDownloadProgress(long downloaded, long total, int percent) {
        DialogHolder dialogController = (DialogHolder) this.target;
        String text = total > 0L
                ? new StringBuilder(UpdateHelper.formatSize(downloaded)).append(" / ")
                        .append(UpdateHelper.formatSize(total)).toString()
                : "\u5df2\u4e0b\u8f7d ".concat(UpdateHelper.formatSize(downloaded));
        UpdateHelper.mainHandler.post(new TaskRunnable3(dialogController, percent, text, (byte) 19));
    }

    @Override
    public void onSelected(int index, String name, String url) {
        switch (this.kind) {
            case 0: {
                AppCollectionsActivity collectionsActivity = (AppCollectionsActivity) this.target;
                int token = AppCollectionsActivity.DEFAULT_INDEX;
                TopicBoard.openBoard(index, collectionsActivity, name, url);
                return;
            }
            case 12: {
                TopicHeatRankingActivity heatRankingActivity = (TopicHeatRankingActivity) this.target;
                int token = TopicHeatRankingActivity.DEFAULT_FLAG;
                TopicBoard.openBoard(index, heatRankingActivity, name, url);
                return;
            }
            case 14: {
                WallpaperActivity wallpaperActivity = (WallpaperActivity) this.target;
                int token = WallpaperActivity.DEFAULT_INT;
                TopicBoard.openBoard(index, wallpaperActivity, name, url);
                return;
            }
            default:
                PickCallback pickCallback = (PickCallback) this.target;
                pickCallback.onSelected(index, name, url);
                return;
        }
    }

    @Override
    public void onPositionChanged(int i, int i2) {
        switch (this.kind) {
            case 17: {
                AppCollectionsPage feedView = (AppCollectionsPage) this.target;
                ViewPager2 pager = feedView.pager;
                // The page is scrolled only if the page view is neither released nor rebuilding,
                // the index lies inside the collection list, and the pager is not already on that
                // page.
                if (!feedView.released && !feedView.rebuilding && i >= 0
                        && i < feedView.collections.size() && pager.getCurrentItem() != i) {
                    PagerUtils.smoothScrollToPage(pager, i);
                }
                return;
            }
            case 19: {
                // Here the observers field holds the pager and is cast to ViewPager2.
                ViewPager2 pager = (ViewPager2) ((FeaturedView) this.target).observers;
                if (pager.getCurrentItem() != i2) {
                    PagerUtils.smoothScrollToPage(pager, i2);
                }
                return;
            }
            case 22: {
                QaView qaView = (QaView) this.target;
                ViewPager2 pager = qaView.viewPager;
                ArrayList tabs = qaView.tabs;
                // Finds the first tab whose feed kind equals the second argument. For example,
                // feed kinds [3, 5, 7] with argument 5 give index 1, and argument 9 gives -1, so
                // nothing happens.
                int tabIndex = 0;
                while (true) {
                    if (tabIndex >= tabs.size()) {
                        tabIndex = -1;
                        break;
                    }
                    if (((QaFeedView) tabs.get(tabIndex)).kind == i2) {
                        break;
                    }
                    tabIndex++;
                }
                if (tabIndex >= 0 && pager.getCurrentItem() != tabIndex) {
                    PagerUtils.smoothScrollToPage(pager, tabIndex);
                } else if (tabIndex >= 0) {
                    QaFeedView feed = (QaFeedView) tabs.get(tabIndex);
                    if (!feed.hasMore && !feed.loading) {
                        qaView.loadTab(feed, 1, false);
                    }
                }
                return;
            }
            default: {
                // For an index in range, picking the current page loads that tab if needed;
                // picking any other page scrolls to it.
                RankingPageView rankingPageView = (RankingPageView) this.target;
                ArrayList tabHolders = rankingPageView.tabHolders;
                if (i >= 0 && i < tabHolders.size()) {
                    if (rankingPageView.pager.getCurrentItem() == i) {
                        rankingPageView.loadTabIfNeeded((CollectionPage) tabHolders.get(i));
                    } else {
                        PagerUtils.smoothScrollToPage(rankingPageView.pager, i);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onDataLoaded(JSONObject result) {
        HomeTabCallback homeTabCallback = ((NewsPageView) ((ShortcutOrderRefHolder) this.target).lazyValue)
                .listener;
        int id = result.optInt("id");
        String name = result.optString("name", "");
        String cover = result.optString("cover", "");
        galaxy owner = homeTabCallback.owner;
        int token = galaxy.initToken;
        owner.openBoard(id, name, cover);
    }

    @Override
    public void setBetaUpdates(boolean wantBeta) {
        AboutApp aboutApp = (AboutApp) this.target;
        int token = AboutApp.NONE;
        AppSettings.betaUpdatesEnabled = wantBeta;
        aboutApp
                .getSharedPreferences("Setting", 0)
                .edit()
                .putBoolean("receive_beta_updates", wantBeta)
                .remove("beta")
                .remove("app_betaVer")
                .apply();
        if (wantBeta && UpdateHelper.isActivityAlive(aboutApp) && !UpdateHelper.checkingUpdate) {
            UpdateHelper.checkUpdate(aboutApp, true);
        }
    }

    @Override
    public void onSelected(int index) {
        switch (this.kind) {
            case 1: {
                AppDownloadsActivity appDownloadsActivity = (AppDownloadsActivity) this.target;
                ViewPager2 pager = appDownloadsActivity.pager;
                if (pager == null) {
                    Checks.throwUninitialized("pager");
                    throw null;
                }
                if (pager.getCurrentItem() != index) {
                    ViewPager2 currentPager = appDownloadsActivity.pager;
                    if (currentPager == null) {
                        Checks.throwUninitialized("pager");
                        throw null;
                    }
                    PagerUtils.smoothScrollToPage(currentPager, index);
                }
                return;
            }
            default: {
                TopicSelectActivity topicSelectActivity = (TopicSelectActivity) this.target;
                int token = TopicSelectActivity.initToken;
                // While editing, the indicator is set back to the page already shown, so a tab
                // pick is undone rather than followed.
                if (topicSelectActivity.isEditing()) {
                    topicSelectActivity.pageIndicator.selectTab(
                            topicSelectActivity.pager.getCurrentItem(), false);
                } else if (topicSelectActivity.pager.getCurrentItem() != index) {
                    PagerUtils.smoothScrollToPage(topicSelectActivity.pager, index);
                }
                return;
            }
        }
    }

    @Override
    public void analyze(ImageProxy frame) {
        ((ScanResultCallback) this.target).analyze(frame);
    }

    @Override
    public long clamp(long timeUs) {
        FlacStreamMetadata timeline = (FlacStreamMetadata) this.target;
        return MathUtils.clamp(timeUs * timeline.sampleRate / 1000000L, 0L, timeline.totalSamples - 1L);
    }

    @Override
    public void invoke(Object builder) {
        switch (this.kind) {
            case 6: {
                AnalyticsListener state = (AnalyticsListener) builder;
                return;
            }
            case 7: {
                DecoderCounters counters = (DecoderCounters) this.target;
                MediaMetricsListener context = (MediaMetricsListener) (AnalyticsListener) builder;
                // Adds onto the running totals rather than replacing them. For example,
                // droppedFrames 5 plus a droppedBufferCount of 2 stores 7.
                Internals.set(context, "droppedFrames", (int) Internals.get(context, "droppedFrames") + counters.droppedBufferCount);
                Internals.set(context, "playedFrames", (int) Internals.get(context, "playedFrames") + counters.renderedOutputBufferCount);
                return;
            }
            case 8: {
                PlaybackException error = (PlaybackException) this.target;
                Internals.set((MediaMetricsListener) (AnalyticsListener) builder, "pendingPlayerError", error);
                return;
            }
            default: {
                MediaLoadData payload = (MediaLoadData) this.target;
                MediaMetricsListener pipelineState = (MediaMetricsListener) (AnalyticsListener) builder;
                Internals.set(pipelineState, "ioErrorType", payload.dataType);
                return;
            }
        }
    }

    @Override
    public void bind(JSONObject data, TextView button) {
        search activity = (search) this.target;
        ArrayList recent = search.recentItems;
        if (!SessionUtils.requireLogin(activity)) {
            return;
        }
        // The id comes from "uid", then "user_id", then "". Only when neither key is present does
        // the error toast appear.
        String ownerId = data.optString("uid", data.optString("user_id", ""));
        if (TextUtils.isEmpty(ownerId)) {
            Toast.makeText(activity, "\u65e0\u6cd5\u83b7\u53d6\u7528\u6237 ID", 0).show();
            return;
        }
        // The follow state comes from "is_following", then "is_followed", then false. It decides
        // both the verb and which client call is made.
        boolean alreadyFollowed = data.optBoolean("is_following", data.optBoolean("is_followed", false));
        String verb = alreadyFollowed ? "\u53d6\u6d88\u5173\u6ce8" : "\u5173\u6ce8";
        UserRowBuilder.bindFollowButton(
                activity,
                button,
                data,
                true,
                activity.rowStyle,
                activity.rowIndex,
                activity.compact);
        FollowCallback callback = new FollowCallback(activity, button, data, verb, alreadyFollowed);
        ForumClient forumClient = ForumClient.getInstance();
        if (alreadyFollowed) {
            forumClient.unfollowUser(callback, ownerId);
            return;
        }
        forumClient.followUser(callback, ownerId);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(x).
        throw (T) thrown;
    }
}
