/*
 * Bundles one deferred action as a kind byte plus two untyped slots, target and argument, which
 * run() casts to the types that kind expects. This lets one Runnable class be posted to handlers,
 * executors, popups and animations. Callers choose the kind when constructing it, and a kind that
 * does not match its payload fails with ClassCastException when run. Kind 3 does its work on the
 * calling thread and then posts kind 2, or an HdrTestRunnable, to the activity's main handler. A
 * kind with no case of its own passes the argument to a RequestProcessor.
 */
package app.listeners;

import com.google.android.material.appbar.AppBarLayout;
import app.badge.BadgeView;
import app.callback2.TabStripView;
import app.callbacks2.RootHolder;
import app.camera.quirks.ImageReaderProxy;
import app.camera.quirks.Forwarder;
import app.widget.RoundedCardView;
import kotlinx.coroutines.Job;
import app.reflect.Internals;
import app.chat2.AccountInfo;
import app.chat2.PostDraftStore;
import kotlin.Lazy;
import app.discover.AppListView;
import app.discover.DigitalLibraryView;
import app.discover.DiscoverTabs;
import app.discover.PageState;
import app.discover.ProfileCardView;
import app.discover.TopicSnapshot;
import app.dispatch.MenuPopup;
import app.galaxy.ui.TaskRunner;
import app.graph.GraphComponent;
import app.graph.RequestPayload;
import app.camera.request.RequestProcessor;
import app.handles.SessionHandle;
import app.notifications.TaskRunnable3;
import app.pipeline.AppDraft;
import app.camera.binding.BindingState;
import app.pipeline.ManagedExecutor;
import app.pipeline.Releasable;
import app.discover.ResultPayload;
import app.playback.StateController;
import app.presence.PresenceSource;
import app.refs.ReferenceHolder;
import app.resolve.ResolveRequest;
import app.session.AppSettings;
import app.session.EmergencyNotice;
import androidx.media3.common.util.NetworkTypeObserver;
import app.topic.ApiResult;
import app.topic.TopicBoardData;
import app.topic.TopicBoardPanel;
import app.ui.settings.TruncatedTextRow;
import app.ui2.DimensionUtil;
import app.ui3.LogoBitmaps;
import app.upload.ForumClient;
import app.user.batch.BatchEmpty;
import app.user.batch.BatchValue;
import app.util.Callback;
import app.webbridge.WebAppBridge;
import work.constraints.ConstraintController;
import work.constraints.ControllerPair;

import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.talverex.sailboat.Activity.community.apps.AppStoreListActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.setting.AppSettingsActivity;
import com.talverex.sailboat.setting.CacheManagementActivity;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import com.talverex.sailboat.setting.LaboratoryActivity;
import com.talverex.sailboat.setting.ThemeActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/** Shared runnable; {@code kind} selects which deferred action runs on target and argument. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 28 have their own case, and every other byte value
     * uses the default branch.
     */
    public final byte kind;
    /**
     * Object the chosen action works on; its concrete type depends on kind.
     */
    public final Object target;
    /**
     * Second input for the action, cast per kind; kinds 13 and 23 check it for null before use.
     */
    public final Object argument;

    public DispatchRunnable(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kind 0 switches the settings screen to the account; AppSettingsItemClickListener
            // passes it to the popup's dismiss call.
            case 0:
                AppSettingsActivity appSettingsActivity = (AppSettingsActivity) this.target;
                AccountInfo account = (AccountInfo) this.argument;
                int settingsMode = AppSettingsActivity.DEFAULT_MODE;
                String displayName = account.displayName;
                appSettingsActivity.loadSettings(account, "\u5df2\u5207\u6362\u5230 ".concat(TextUtils.isEmpty(displayName) ? account.username : displayName));
                return;
            // Kind 1 restores the cache screen after an operation. It is skipped if the activity
            // is going away; otherwise it re-enables the controls, shows the message, bumps the
            // cacheSize counter and passes the new value with the username to a TaskRunnable3 of
            // kind 15 on the executor.
            case 1:
                CacheManagementActivity cacheManagementActivity = (CacheManagementActivity) this.target;
                String message = (String) this.argument;
                int contentFlag = CacheManagementActivity.CONTENT_FLAG_NONE;
                if (cacheManagementActivity.isFinishing() || cacheManagementActivity.isDestroyed()) {
                    return;
                }
                cacheManagementActivity.enabled = false;
                cacheManagementActivity.pageItems.setEnabled(true);
                Iterator it = cacheManagementActivity.itemsByType.values().iterator();
                while (it.hasNext()) {
                    ((View) it.next()).setEnabled(true);
                }
                Toast.makeText(cacheManagementActivity, message, 0).show();
                String username = AppSettings.getUsername();
                // The incremented value travels with the task, e.g. 4 becomes 5 and 5 is handed
                // over.
                int generation = cacheManagementActivity.cacheSize + 1;
                cacheManagementActivity.cacheSize = generation;
                cacheManagementActivity.executor.execute(new TaskRunnable3(cacheManagementActivity, username, generation, (byte) 15));
                return;
            // Kind 2 applies a loaded PostDraftStore to the HDR test screen. It is dropped when
            // the activity is already finishing or destroyed, because kind 3 posts it back later.
            case 2:
                HdrImageTestActivity hdrImageTestActivity = (HdrImageTestActivity) this.target;
                PostDraftStore postDraftStore = (PostDraftStore) this.argument;
                int hdrFlag = HdrImageTestActivity.DEFAULT_FLAG;
                if (hdrImageTestActivity.isDestroyed() || hdrImageTestActivity.isFinishing()) {
                    return;
                }
                hdrImageTestActivity.imageState = postDraftStore;
                hdrImageTestActivity.updateHdrState();
                return;
            // Kind 3 runs LogoBitmaps.buildLogoResult on the current thread and reports back
            // through mainHandler. A RuntimeException posts HdrTestRunnable kind 0, and success
            // posts kind 2 carrying the result.
            case 3:
                HdrImageTestActivity hdrActivity = (HdrImageTestActivity) this.target;
                Context context = (Context) this.argument;
                int hdrLoadFlag = HdrImageTestActivity.DEFAULT_FLAG;
                Handler handler = hdrActivity.mainHandler;
                PostDraftStore logoResult;
                try {
                    logoResult = LogoBitmaps.buildLogoResult(context);
                } catch (RuntimeException e) {
                    handler.post(new HdrTestRunnable(hdrActivity, (byte) 0));
                    return;
                }
                handler.post(new DispatchRunnable(hdrActivity, logoResult, (byte) 2));
                return;
            // Kinds 4, 5 and 6 are dismiss callbacks. Each clears a stored popup or row reference
            // only if it still points at the given object, so a newer one opened meanwhile is not
            // dropped.
            case 4:
                LaboratoryActivity laboratoryActivity = (LaboratoryActivity) this.target;
                MenuPopup menuPopup = (MenuPopup) this.argument;
                int laboratoryMode = LaboratoryActivity.DEFAULT_MODE;
                if (laboratoryActivity.containerView == menuPopup) {
                    laboratoryActivity.containerView = null;
                    return;
                }
                return;
            case 5:
                TabletParallelWindowView tabletParallelWindowView = (TabletParallelWindowView) this.target;
                MenuPopup parallelPopup = (MenuPopup) this.argument;
                if (tabletParallelWindowView.popup == parallelPopup) {
                    tabletParallelWindowView.popup = null;
                    return;
                }
                return;
            case 6:
                ThemeActivity themeActivity = (ThemeActivity) this.target;
                TruncatedTextRow truncatedTextRow = (TruncatedTextRow) this.argument;
                int themeValue = ThemeActivity.DEFAULT_VALUE;
                if (themeActivity.themePreview == truncatedTextRow) {
                    themeActivity.themePreview = null;
                    return;
                }
                return;
            // Kind 7 counts the latch down in finally, so a thread waiting on the latch is
            // released even when run() throws.
            case 7:
                TaskRunner taskRunner = (TaskRunner) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                try {
                    taskRunner.run();
                    return;
                } finally {
                    countDownLatch.countDown();
                }
            case 8:
                ((Callback) this.target).accept((ResultPayload) this.argument);
                return;
            // Kind 9 raises the view first and then the app bar, so the app bar ends up on top of
            // the view.
            case 9:
                View frontView = (View) this.target;
                AppBarLayout appBar = (AppBarLayout) this.argument;
                frontView.bringToFront();
                appBar.bringToFront();
                return;
            // Kinds 10, 12 and 16 restore a vertical scroll position taken from the payload, using
            // pageSize, pageNum and version respectively as the y offset.
            case 10:
                TopicBoardPanel topicBoardPanel = (TopicBoardPanel) this.target;
                ApiResult apiResult = (ApiResult) this.argument;
                int boardFlag = TopicBoard.FLAG;
                topicBoardPanel.scrollView.scrollTo(0, apiResult.pageSize);
                return;
            // Kind 11 scrolls to x 0 and y equal to the card's bottom edge. Deltas are passed
            // because smoothScrollBy is relative, e.g. bottom 800 with scrollY 300 scrolls by 500.
            case 11:
                NestedScrollView nestedScrollView = (NestedScrollView) this.target;
                RoundedCardView roundedCardView = (RoundedCardView) this.argument;
                int createFlag = TopicCreateActivity.EMPTY_FLAG;
                int bottom = roundedCardView.getBottom();
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), bottom - nestedScrollView.getScrollY());
                return;
            case 12:
                search searchActivity = (search) this.target;
                TopicBoardData topicBoardData = (TopicBoardData) this.argument;
                ArrayList searchResults = search.results;
                searchActivity.scrollView.scrollTo(0, topicBoardData.pageNum);
                return;
            // Kind 13 handles a fetched emergency notice. It clears the fetching flag, keeps a
            // newer notice in memory and in prefs, and refreshes an open dialog when the notice is
            // inactive or its revision differs from the one shown.
            case 13:
                EmergencyNotice emergencyNotice = (EmergencyNotice) this.target;
                JSONObject noticeJson = (JSONObject) this.argument;
                emergencyNotice.fetching = false;
                // only accept a notice that is not older than the cached one
                if (noticeJson != null && (emergencyNotice.notice == null || noticeJson.optLong("updated_at") >= emergencyNotice.notice.optLong("updated_at"))) {
                    emergencyNotice.notice = noticeJson;
                    emergencyNotice.prefs.edit().putString("notice", noticeJson.toString()).apply();
                    if (emergencyNotice.dialog != null && (!noticeJson.optBoolean("active") || !noticeJson.optString("revision").equals(emergencyNotice.shownRevision))) {
                        emergencyNotice.dialog.refresh();
                    }
                }
                // Reached on every path, including a null or older notice, so the cached notice is
                // still shown.
                emergencyNotice.showNotice();
                return;
            // Kind 14 answers every controller pair. The tracker receives a BatchValue with the
            // controller's capability when the controller allows the request key, and
            // BatchEmpty.EMPTY otherwise.
            case 14:
                ResolveRequest resolveRequest = (ResolveRequest) this.argument;
                for (ControllerPair controllerPair : (List<ControllerPair>) this.target) {
                    ConstraintController constraintController = controllerPair.controller;
                    ChannelSends.trySend(controllerPair.tracker, constraintController.isAllowedBy(resolveRequest.key) ? new BatchValue(constraintController.getCapability()) : BatchEmpty.EMPTY);
                }
                return;
            // Kind 15 opens the app store list from the list view's context, with the argument as
            // the sort extra.
            case 15:
                AppListView appListView = (AppListView) this.target;
                String sort = (String) this.argument;
                Context launchContext = appListView.context;
                int storeFlag = AppStoreListActivity.NO_FLAG;
                launchContext.startActivity(new Intent(launchContext, AppStoreListActivity.class).putExtra("sort", sort));
                return;
            case 16:
                DigitalLibraryView digitalLibraryView = (DigitalLibraryView) this.target;
                PageState pageState = (PageState) this.argument;
                digitalLibraryView.scrollView.scrollTo(0, pageState.version);
                return;
            // Kind 17 reloads the profile card: cached topics first, followed topics only when the
            // snapshot is not loading, and favorite folders always.
            case 17:
                ProfileCardView profileCardView = (ProfileCardView) this.target;
                TopicSnapshot topicSnapshot = (TopicSnapshot) this.argument;
                profileCardView.initialLoaded = false;
                profileCardView.loadCachedTopics();
                if (!topicSnapshot.isLoading) {
                    profileCardView.fetchFollowedTopics();
                }
                profileCardView.fetchFavoriteFolders();
                return;
            // Kind 18 positions the more button. It does nothing if the tab strip has since been
            // replaced or either view has not been laid out (height 0).
            case 18:
                DiscoverTabs discoverTabs = (DiscoverTabs) this.target;
                TabStripView tabStripView = (TabStripView) this.argument;
                View view = discoverTabs.moreButton;
                if (discoverTabs.tabStrip != tabStripView || view.getHeight() <= 0 || tabStripView.getHeight() <= 0) {
                    return;
                }
                // center the button vertically on the tab labels
                view.setTranslationY(tabStripView.getLabelCenterY() - (view.getHeight() / 2.0f));
                return;
            // Kind 19 selects the tab by key unless the tabs were destroyed before this ran.
            case 19:
                DiscoverTabs tabs = (DiscoverTabs) this.target;
                String tabKey = (String) this.argument;
                if (tabs.isDestroyed) {
                    return;
                }
                tabs.selectTab(tabKey);
                return;
            // Kind 20 pushes the observer's current network type into the state controller.
            case 20:
                NetworkTypeObserver holder = (NetworkTypeObserver) this.target;
                ((StateController) this.argument).setState(holder.getNetworkType());
                return;
            // Kinds 21 and 24 do the same thing: the forwarder receives the proxy.
            case 21:
                ImageReaderProxy imageReaderWrapper = (ImageReaderProxy) this.target;
                ((Forwarder) this.argument).forward(imageReaderWrapper);
                return;
            // Kind 22 tears down a binding. The client's parts are shut down behind the flag;
            // stopping the executor and worker thread and closing the session handle are not
            // guarded by it.
            case 22:
                BindingState bindingState = (BindingState) this.target;
                SessionHandle sessionHandle = (SessionHandle) this.argument;
                ForumClient forumClient = bindingState.client;
                // shut down only once
                if (!((AtomicBoolean) forumClient.shutdownFlag).getAndSet(true)) {
                    RootHolder rootHolder = (RootHolder) forumClient.rootHolder;
                    // The root is marked inactive before the lock is taken; pending state,
                    // connection flag and entries are then cleared under the lock.
                    rootHolder.active = false;
                    synchronized (rootHolder.lock) {
                        rootHolder.pending = null;
                        rootHolder.connected = false;
                        rootHolder.entries.clear();
                    }
                    PresenceSource presenceSource = (PresenceSource) forumClient.headNode;
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
                    // compareAndSet stops the presence collection at most once, cancelling and
                    // dropping its subscription job.
                    if (((AtomicBoolean) presenceSource.running).compareAndSet(true, false)) {
                        Job chatSubscription = (Job) presenceSource.subscription;
                        if (chatSubscription != null) {
                            chatSubscription.cancel(null);
                        }
                        presenceSource.subscription = null;
                    }
                    // The graph component is touched only if the lazy was already initialized, so
                    // shutdown never creates it; a component that is already closed throws
                    // IllegalStateException.
                    if (((Lazy) forumClient.stateHolder).isInitialized()) {
                        GraphComponent graphComponent = (GraphComponent) ((Lazy) forumClient.stateHolder).getValue();
                        synchronized (graphComponent.lock) {
                            if (graphComponent.closed) {
                                throw new IllegalStateException("Check failed.");
                            }
                            ((ReferenceHolder) graphComponent.transport.proxy.get()).close();
                            graphComponent.closed = true;
                        }
                    }
                }
                // A ManagedExecutor is shut down under its lock, and only if it is not shut down
                // already; other executor types are not touched before the thread quits.
                if (bindingState.workerThread != null) {
                    Executor executor = bindingState.executor;
                    if (executor instanceof ManagedExecutor) {
                        ManagedExecutor managedExecutor = (ManagedExecutor) executor;
                        synchronized (managedExecutor.lock) {
                            if (!managedExecutor.service.isShutdown()) {
                                managedExecutor.service.shutdown();
                            }
                        }
                    }
                    bindingState.workerThread.quit();
                }
                sessionHandle.close(null);
                return;
            // Kind 23 releases the target, then the optional argument when it is non-null.
            case 23:
                ((Releasable) this.target).release();
                Releasable releasable = (Releasable) this.argument;
                if (releasable != null) {
                    releasable.release();
                    return;
                }
                return;
            case 24:
                ImageReaderProxy modelHost = (ImageReaderProxy) this.target;
                ((Forwarder) this.argument).forward(modelHost);
                return;
            case 25:
                ((AppDraft) this.target).applyPage(this.argument);
                return;
            case 26:
                // Kind 26 centers the badge horizontally over the frame, with a floor of 0 when
                // the badge is wider and a cap of 10 dp in pixels. For example, a frame of 100 px
                // and a badge of 40 px give 30, then limited by the cap.
                BadgeView badgeView = (BadgeView) this.target;
                FrameLayout frameLayout = (FrameLayout) this.argument;
                badgeView.setTranslationX(Math.min(DimensionUtil.dpToPx(10), Math.max(0.0f, (frameLayout.getWidth() - badgeView.getWidth()) / 2.0f)));
                return;
            // Kind 27 shows a short toast on the bridge's activity.
            case 27:
                WebAppBridge webAppBridge = (WebAppBridge) this.target;
                String toastText = (String) this.argument;
                Toast.makeText(webAppBridge.activity, toastText, 0).show();
                return;
            // Kind 28 reports an aborted capture sequence, with id -1, to the callback read from
            // the holder's mWrappedCallback field through Internals.get.
            case 28:
                Object sequenceHolder = this.target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.argument;
                ((CameraCaptureSession.CaptureCallback) Internals.get(sequenceHolder, "mWrappedCallback")).onCaptureSequenceAborted(cameraCaptureSession, -1);
                return;
            // Any kind without a case above, 29 and up or negative, sends the payload to the
            // RequestProcessor.
            default:
                ((RequestProcessor) this.target).process((RequestPayload) this.argument);
                return;
        }
    }
}
