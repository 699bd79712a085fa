/*
 * Hosts the notification and chat-list screen as a Compose view inside a FrameLayout. Activity
 * lifecycle events and onShow, hide and release calls feed snapshot state that the composable
 * content reads. Content keys its body on the account name and the local cache revision, and it
 * passes this class's methods to the notification screen as callbacks. Each network or executor
 * request captures the account, the token, visitEpoch and a generation counter. The static helpers
 * then drop any result whose captured values no longer match, so a pause, hide, account switch or
 * newer load discards stale replies without invoking their callbacks.
 */
package app.notifications;

import androidx.compose.ui.res.ColorResources_androidKt;

import android.content.SharedPreferences;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talverex.sailboat.R;
import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import app.base.BaseActivity;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.upload.SailboatApi;
import app.upload.UploadResult;
import app.chat2.LegacyChatStore;
import app.chat2.NoticeArchive;
import app.chat2.KeyedGate;
import app.chat2.SequenceCounter;
import app.session.AppSettings;
import app.session.SessionManager;
import app.session.SessionUtils;
import app.session.StateBinder;
import app.emoji2.StickerEditText;
import app.dispatch2.ImagePickerIntentContract;
import app.sheet.BottomSheetDialog;
import app.ui.toolbar.ToolbarComponents;
import app.ui.toolbar.ToolbarItem;
import app.ui.toolbar.ToolbarState;
import app.community.widget.ImagePickerView;
import app.callbacks2.ActionDispatcher;
import app.comment.CommentViews;
import Logs.Logger2;

public final class NotificationsView extends FrameLayout implements androidx.lifecycle.DefaultLifecycleObserver, ArticleSaver {
    public final BaseActivity activity;
    public final boolean chatMode;
    /**
     * One worker thread for local store access and response parsing. After release calls
     * shutdownNow, execute throws RejectedExecutionException, which every caller here catches and
     * ignores.
     */
    public final ExecutorService executor;
    /**
     * Built by its factory only when getChatDatabase first reads it, not in the constructor.
     */
    public final kotlin.Lazy chatDatabaseState;
    /**
     * Uses the register overload that takes no LifecycleOwner, so it stays registered until
     * release calls unregister. The key includes chatMode, so a chat-mode and a non-chat-mode
     * instance in the same activity get different keys.
     */
    public final androidx.activity.result.ActivityResultLauncher imagePickerLauncher;
    /**
     * True from onShow until hide or release. Together with activityResumed it gates canInteract
     * and the screen's active flag.
     */
    public final androidx.compose.runtime.MutableState pageVisible;
    /**
     * Counts fresh shows of the page. It is restored from remembered page state in the
     * constructor, passed to the screen, and compared in saveArchiveRead so that a save from an
     * older visit is skipped.
     */
    public final androidx.compose.runtime.MutableIntState notificationVisit;
    public final androidx.compose.runtime.MutableState activityResumed;
    public final androidx.compose.runtime.MutableIntState bottomPaddingPx;
    public final androidx.compose.runtime.MutableState account;
    /**
     * Holds a Long from SequenceCounter. A change rekeys the content group in Content, which
     * rebuilds the screen.
     */
    public final androidx.compose.runtime.MutableState localCacheRevision;
    public final androidx.compose.ui.platform.ComposeView composeView;
    /**
     * Makes release run only once. isDestroyedOrFinishing also reads it, so every gated entry
     * point turns into a no-op after release.
     */
    public boolean isReleased;
    /**
     * Ensures setContent runs only on the first onShow. Later shows reuse the same composition.
     */
    public boolean contentSet;
    /**
     * Set when restored state says the page was visible, so that the next onShow neither counts a
     * new visit nor only resets the session.
     */
    public boolean visitRestored;
    /**
     * Advanced each time the page stops being actively shown: onPause while resumed, or hide while
     * visible. Requests capture it, and a result whose captured value differs is dropped.
     */
    public int visitEpoch;
    /**
     * Advanced by every chat-list load and by every mark-all-read that preserves the unread count.
     * Only a chat result whose generation still equals this value is delivered.
     */
    public int loadGeneration;
    /**
     * Set when a mark-all-read that preserves the unread count starts. While it is true,
     * markAllReadOnEnter does nothing and another preserving markAllRead reports false at once.
     */
    public boolean markAllPending;
    public Runnable unreadCountListener;
    public kotlin.Pair visitStateSnapshot;
    /**
     * When non-null, release writes this mode back to the window and then clears it.
     */
    public Integer previousSoftInputMode;
    public CommentViews replyDialog;
    public CommentViews pendingDialog;
    /**
     * Cleared in release. markAllReadOnEnter runs it instead of a new mark-all when the account
     * has not changed.
     */
    public Function0 pendingRefreshCallback;
    /**
     * While true, updateReplyDialogState disables input, buttons and cancelling of the reply
     * dialog.
     */
    public boolean replySending;

    /**
     * All state objects are built before the lifecycle observer is added, because adding it can
     * deliver the catch-up lifecycle callbacks right away, and those callbacks read and write this
     * state.
     */
    public NotificationsView(BaseActivity activity, boolean chatMode) {
        super(activity);
        this.activity = activity;
        this.chatMode = chatMode;
        executor = Executors.newSingleThreadExecutor();
        ActionTask2 chatDatabaseFactory = new ActionTask2(this, (byte) 0);
        chatDatabaseState = kotlin.LazyKt.lazy(chatDatabaseFactory);
        this.imagePickerLauncher = activity.getActivityResultRegistry().register(
                "notification_reply_images_" + chatMode,
                new ImagePickerIntentContract(false),
                new ActionDispatcher(this, (byte) 2));
        pageVisible = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        notificationVisit = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
        // Starts as true when the activity is already at least RESUMED, so the screen state is
        // correct even before the observer's first callback.
        activityResumed = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(activity.getLifecycle().getCurrentState()
                .compareTo(androidx.lifecycle.Lifecycle.State.RESUMED) >= 0, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        bottomPaddingPx = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
        // Taken together with the revision below, this forms the key of the content group in
        // Content.
        account = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(currentAccountName(), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        localCacheRevision = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(SequenceCounter.sequence.get(), androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        androidx.compose.ui.platform.ComposeView composeView = new androidx.compose.ui.platform.ComposeView(activity);
        composeView.setId(R.id.notifications_compose_content);
        composeView.setTag(R.id.consume_window_insets_tag, false);
        // The composition survives detach and is disposed when the view-tree lifecycle is
        // destroyed. release also disposes it explicitly.
        composeView.setViewCompositionStrategy(androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
        this.composeView = composeView;
        // Hidden until onShow makes it visible.
        setVisibility(GONE);
        setBackgroundColor(activity.getColor(R.color.Software_background));
        addView(composeView, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A lifecycle that is already past CREATED replays the missed events to a new observer, so
        // onResume can run during this call.
        activity.getLifecycle().addObserver(this);
        // Returns a previously remembered Pair of (visit count, visible), or null when nothing was
        // remembered. The second argument is the state supplier.
        kotlin.Pair visitState = (kotlin.Pair) WuiPageState.rememberState(activity, "notifications.visit",
                new ActivityStateSupplier(this, (byte) 0));
        if (visitState != null) {
            int savedVisit = ((Number) visitState.getFirst()).intValue();
            boolean savedVisible = (Boolean) visitState.getSecond();
            // Keeping the old visit number means a recreated page is not treated as a new visit.
            // For example, a saved 5 stays 5 through the next onShow.
            setNotificationVisit(savedVisit);
            visitRestored = savedVisible;
        }
    }

    @Override
    public final void onCreate(androidx.lifecycle.LifecycleOwner owner) {}

    /**
     * Re-reads the account and the cache revision, so a login switch or cache bump that happened
     * while the activity was away rekeys the content. It also re-checks the login while the page
     * is visible and reattaches the keyboard offset of an open reply dialog.
     */
    @Override
    public final void onResume(androidx.lifecycle.LifecycleOwner owner) {
        setAccount(currentAccountName());
        setLocalCacheRevision(SequenceCounter.sequence.get());
        setActivityResumed(true);
        if (getPageVisible()) {
            SessionManager sessionManager = StateBinder.getInstance(activity);
            sessionManager.refreshLogin();
            // reset runs only when refreshLogin left no pending request.
            if (sessionManager.pendingRequest == null) {
                sessionManager.reset();
            }
        }
        CommentViews replyDialog = this.replyDialog;
        // The offset is resumed only for a dialog whose dismissal flag is still false.
        if (replyDialog != null && !((kotlin.jvm.internal.Ref.BooleanRef) replyDialog.dismissedRef).element) {
            ((BottomSheetDialog) replyDialog.dialog).resumeImeOffset();
        }
    }

    @Override
    public final void onPause(androidx.lifecycle.LifecycleOwner owner) {
        // The epoch advances only on the change from resumed to paused, so a repeated onPause does
        // not advance it twice. For example, a fetch that captured epoch 3 sees 4 after a pause
        // and is dropped.
        if (getActivityResumed()) {
            visitEpoch++;
        }
        setActivityResumed(false);
    }

    @Override
    public final void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
        release();
    }

    @Override
    public final void onStart(androidx.lifecycle.LifecycleOwner owner) {}

    @Override
    public final void onStop(androidx.lifecycle.LifecycleOwner owner) {}

    public final void setOnUnreadCountChangedListener(Runnable callback) {
        this.unreadCountListener = callback;
    }

    /**
     * Idempotent teardown. It first marks the page as not visible and clears the callbacks, so any
     * result that arrives later fails canInteract. It then detaches from the lifecycle, disposes
     * the composition, dismisses the dialog, unregisters the launcher, restores the soft-input
     * mode and stops the executor.
     */
    public final void release() {
        if (isReleased) return;
        isReleased = true;
        setPageVisible(false);
        unreadCountListener = null;
        pendingRefreshCallback = null;
        activity.getLifecycle().removeObserver(this);
        composeView.disposeComposition();
        CommentViews replyDialog = this.replyDialog;
        if (replyDialog != null) {
            ((BottomSheetDialog) replyDialog.dialog).dismiss();
        }
        this.replyDialog = null;
        pendingDialog = null;
        imagePickerLauncher.unregister();
        Integer previousMode = previousSoftInputMode;
        if (previousMode != null) {
            int oldMode = previousMode;
            previousSoftInputMode = null;
            // The field is cleared before the mode is applied, so the stored mode is written back
            // only once.
            activity.getWindow().setSoftInputMode(oldMode);
        }
        // Drops queued tasks and interrupts a running one. Any later execute call is rejected.
        executor.shutdownNow();
    }

    /**
     * Does nothing once destroyed, finishing or released. Otherwise it refreshes the account,
     * updates the session, counts a new visit when needed, shows the view, and sets the composable
     * content on the first call only.
     */
    public final void onShow() {
        if (isDestroyedOrFinishing()) return;
        setAccount(currentAccountName());
        // On a fresh show the session manager is only reset. An already visible or restored
        // page refreshes the login instead.
        if (!getPageVisible() && !visitRestored) {
            StateBinder.getInstance(activity).reset();
        } else {
            SessionManager sessionManager = StateBinder.getInstance(activity);
            sessionManager.refreshLogin();
            if (sessionManager.pendingRequest == null) {
                sessionManager.reset();
            }
        }
        // This uses the same test as above, before the flags change. For example, visit 2 becomes
        // 3 on a fresh show, but stays 2 after a restore or when the page is already visible.
        if (!getPageVisible() && !visitRestored) {
            setNotificationVisit(getNotificationVisit() + 1);
        }
        visitRestored = false;
        setPageVisible(true);
        setVisibility(VISIBLE);
        if (!contentSet) {
            contentSet = true;
            ActionLambda contentLambda = new ActionLambda(this);
            // Wraps ActionLambda as a tracked composable lambda under a fixed group key.
            androidx.compose.runtime.internal.ComposableLambdaImpl content = new androidx.compose.runtime.internal.ComposableLambdaImpl(507388472, true, contentLambda);
            composeView.setContent((kotlin.jvm.functions.Function2) content);
        }
    }

    /**
     * The epoch advances only if the page was visible, so a repeated hide leaves in-flight
     * requests valid.
     */
    public final void hide() {
        if (getPageVisible()) visitEpoch++;
        setPageVisible(false);
        setVisibility(GONE);
    }

    public final void setBottomContentPadding(int bottomPadding) {
        // Negative padding becomes 0.
        setBottomPaddingPx(Math.max(0, bottomPadding));
    }

    public static String currentAccountName() {
        // Returns an empty string when logged out, or when logged in but the username is null.
        return SessionUtils.isLoggedIn() ? Objects.toString(AppSettings.getUsername(), "") : "";
    }

    private String getAccount() {
        return (String) account.getValue();
    }

    private void setAccount(String value) {
        account.setValue(value);
    }

    /**
     * The state holds a boxed Long, so it is read through Number.
     */
    private long getLocalCacheRevision() {
        return ((Number) localCacheRevision.getValue()).longValue();
    }

    private void setLocalCacheRevision(long value) {
        localCacheRevision.setValue(value);
    }

    private boolean getPageVisible() {
        return (Boolean) pageVisible.getValue();
    }

    private void setPageVisible(boolean value) {
        pageVisible.setValue(value);
    }

    private int getNotificationVisit() {
        return notificationVisit.getIntValue();
    }

    private void setNotificationVisit(int value) {
        notificationVisit.setIntValue(value);
    }

    private int getBottomPaddingPx() {
        return bottomPaddingPx.getIntValue();
    }

    private void setBottomPaddingPx(int value) {
        bottomPaddingPx.setIntValue(value);
    }

    private boolean getActivityResumed() {
        return (Boolean) activityResumed.getValue();
    }

    private void setActivityResumed(boolean value) {
        activityResumed.setValue(value);
    }

    private LegacyChatStore getChatDatabase() {
        return (LegacyChatStore) chatDatabaseState.getValue();
    }

    /**
     * Composable toolbar with a restart group. Bit 4 in dirty means this view changed and bit 2
     * means it is unchanged. With changed 0 and the same view, dirty is 2, so (dirty & 3) is 2 and
     * the body may be skipped.
     */
    public final void Toolbar(final int changed, androidx.compose.runtime.Composer composer) {
        composer.startRestartGroup(501055947);
        int dirty = (composer.changed(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            long primaryTextColor = ColorResources_androidKt.colorResource(R.color.Software_text, composer, 0);
            long toolbarBackground = ColorResources_androidKt.colorResource(R.color.Software_background, composer, 0);

            ToolbarState toolbarState = new ToolbarState();
            toolbarState.title.setValue("通知");
            // Chat mode has no back button.
            toolbarState.showBack = !chatMode;
            boolean invalidate = composer.changed(this);
            Object rememberedValue = composer.rememberedValue();
            // The onBack callback is remembered and rebuilt only when this view instance changes,
            // or on the first composition.
            if (invalidate || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                rememberedValue = new ActionTask2(this, (byte) 1);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onBack = (Function0) rememberedValue;
            toolbarState.onBack = onBack;
            toolbarState.backgroundColor = androidx.compose.ui.graphics.ColorKt.Color(toolbarBackground);
            toolbarState.contentColor = androidx.compose.ui.graphics.ColorKt.Color(primaryTextColor);
            toolbarState.textColor = androidx.compose.ui.graphics.ColorKt.Color(primaryTextColor);
            toolbarState.dividerVisible = true;

            // At most two visible secondary actions are allowed on the toolbar.
            int actionCount = 0;
            for (Object item : toolbarState.items) {
                if (((ToolbarItem) item).isVisible()) actionCount++;
            }
            if (actionCount > 2) {
                Logger2.warn("Toolbar 最多只能同时显示两个副按钮");
                return;
            }
            // Banner content that captures the current text color.
            androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1346100460, true,
                    new BannerContent(this, primaryTextColor, (byte) 1),
                    composer, 54);
            ToolbarComponents.INSTANCE.toolbarBackground(
                    toolbarState,
                    null,
                    null,
                    content,
                    composer,
                    27656,
                    6
            );
        } else {
            composer.skipToGroupEnd();
        }

        // Registers a restart scope that reruns Toolbar alone with the same changed flags when
        // state it read changes.
        androidx.compose.runtime.ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ActionLambda(this, changed));
        }
    }

    /**
     * Static composable body of the page. A blank account renders only the toolbar. Otherwise it
     * builds the screen's callbacks, each remembered until the view instance changes, and hands
     * them to the notification screen along with the current page state.
     */
    public static final void Content(NotificationsView view, androidx.compose.runtime.Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Object effect = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (effect == empty) {
                effect = new ValueProvider((byte) 2);
                composer.updateRememberedValue(effect);
            }
            // The effect object is created once per composition slot, and SideEffect runs it after
            // every successful composition.
            androidx.compose.runtime.EffectsKt.SideEffect((Function0) effect, composer, 0);
            String renderedAccount = view.getAccount();
            Long renderRevision = view.getLocalCacheRevision();
            // The account and the revision together key a movable group. A change in either
            // discards every remembered callback and the screen state below, so the screen starts
            // over for the new account or cache.
            Object groupKey = composer.joinKey(renderedAccount, renderRevision);
            composer.startMovableGroup(-2025945013, groupKey);
            if (kotlin.text.StringsKt.isBlank(view.getAccount())) {
                composer.startReplaceGroup(1620242931);
                view.Toolbar(0, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1620343340);
                boolean changed1 = composer.changed(view);
                Object remembered1 = composer.rememberedValue();
                // Each remembered callback below uses the same pattern: it is rebuilt when the
                // view changes or the slot is empty.
                if (changed1 || remembered1 == empty) {
                    remembered1 = new ActionTask2(view, (byte) 3);
                    composer.updateRememberedValue(remembered1);
                }
                Function0 reloadCurrent = (Function0) remembered1;

                boolean changed2 = composer.changed(view);
                Object remembered2 = composer.rememberedValue();
                if (changed2 || remembered2 == empty) {
                    // An arity-4 reference to loadNotifications: cursor, kind, page and result
                    // callback.
                    MarkStatusLambda reference = new MarkStatusLambda(4, view, NotificationsView.class, "loadNotifications",
                            "loadNotifications(Ljava/lang/String;Lcom/talverex/ui/community/compose/notifications/NotificationKind;ILkotlin/jvm/functions/Function1;)V",
                            0);
                    composer.updateRememberedValue(reference);
                    remembered2 = reference;
                }
                Function4 loadNotificationsCallback = (Function4) remembered2;

                boolean changed3 = composer.changed(view);
                Object remembered3 = composer.rememberedValue();
                if (changed3 || remembered3 == empty) {
                    app.notifications.ActionDispatcher reference = new app.notifications.ActionDispatcher(1, view, NotificationsView.class, "loadChatConversations",
                            "loadChatConversations(Lkotlin/jvm/functions/Function1;)V", 0, (byte) 2);
                    composer.updateRememberedValue(reference);
                    remembered3 = reference;
                }
                Function1 loadChatsCallback = (Function1) remembered3;

                boolean changed4 = composer.changed(view);
                Object remembered4 = composer.rememberedValue();
                if (changed4 || remembered4 == empty) {
                    app.notifications.ActionDispatcher reference = new app.notifications.ActionDispatcher(1, view, NotificationsView.class, "openChatConversation",
                            "openChatConversation(Lcom/talverex/ui/community/compose/notifications/ChatConversationItem;)V",
                            0, (byte) 3);
                    composer.updateRememberedValue(reference);
                    remembered4 = reference;
                }
                Function1 openChatCallback = (Function1) remembered4;

                boolean changed5 = composer.changed(view);
                Object remembered5 = composer.rememberedValue();
                if (changed5 || remembered5 == empty) {
                    // An arity-2 reference. The conversation and the result callback go to
                    // deleteChatConversation.
                    ViewMethodRef2 reference = new ViewMethodRef2(2, view, NotificationsView.class, "deleteChatConversation",
                            "deleteChatConversation(Lcom/talverex/ui/community/compose/notifications/ChatConversationItem;Lkotlin/jvm/functions/Function1;)V",
                            0, (byte) 1);
                    composer.updateRememberedValue(reference);
                    remembered5 = reference;
                }
                Function2 deleteChatCallback = (Function2) remembered5;

                boolean changed6 = composer.changed(view);
                Object remembered6 = composer.rememberedValue();
                if (changed6 || remembered6 == empty) {
                    app.notifications.ActionDispatcher reference = new app.notifications.ActionDispatcher(1, view, NotificationsView.class, "openNotification",
                            "openNotification(Lcom/talverex/ui/community/compose/notifications/NotificationItem;)V", 0,
                            (byte) 4);
                    composer.updateRememberedValue(reference);
                    remembered6 = reference;
                }
                Function1 openNotificationCallback = (Function1) remembered6;

                boolean changed7 = composer.changed(view);
                Object remembered7 = composer.rememberedValue();
                if (changed7 || remembered7 == empty) {
                    app.notifications.ActionDispatcher reference = new app.notifications.ActionDispatcher(1, view, NotificationsView.class, "openNotificationActorProfile",
                            "openNotificationActorProfile(Lcom/talverex/ui/community/compose/notifications/NotificationItem;)V",
                            0, (byte) 5);
                    composer.updateRememberedValue(reference);
                    remembered7 = reference;
                }
                Function1 openActorProfileCallback = (Function1) remembered7;

                boolean changed8 = composer.changed(view);
                Object remembered8 = composer.rememberedValue();
                if (changed8 || remembered8 == empty) {
                    // An arity-3 reference: item, like flag and result callback.
                    ReplyNavigationAction reference = new ReplyNavigationAction(3, view, NotificationsView.class, "likeNotification",
                            "likeNotification(Lcom/talverex/ui/community/compose/notifications/NotificationItem;ZLkotlin/jvm/functions/Function1;)V",
                            0, (byte) 0);
                    composer.updateRememberedValue(reference);
                    remembered8 = reference;
                }
                Function3 toggleNotificationLikeCallback = (Function3) remembered8;

                boolean changed9 = composer.changed(view);
                Object remembered9 = composer.rememberedValue();
                if (changed9 || remembered9 == empty) {
                    ViewMethodRef2 reference = new ViewMethodRef2(2, view, NotificationsView.class, "followBackNotification",
                            "followBackNotification(Lcom/talverex/ui/community/compose/notifications/NotificationItem;Lkotlin/jvm/functions/Function1;)V",
                            0, (byte) 0);
                    composer.updateRememberedValue(reference);
                    remembered9 = reference;
                }
                Function2 followBackNotificationCallback = (Function2) remembered9;

                boolean changed10 = composer.changed(view);
                Object remembered10 = composer.rememberedValue();
                if (changed10 || remembered10 == empty) {
                    app.notifications.ActionDispatcher reference = new app.notifications.ActionDispatcher(1, view, NotificationsView.class, "showNotificationReplyDialog",
                            "showNotificationReplyDialog(Lcom/talverex/ui/community/compose/notifications/NotificationItem;)V",
                            0, (byte) 0);
                    composer.updateRememberedValue(reference);
                    remembered10 = reference;
                }
                Function1 openNotificationReplyDialogCallback = (Function1) remembered10;

                boolean changed11 = composer.changed(view);
                Object remembered11 = composer.rememberedValue();
                if (changed11 || remembered11 == empty) {
                    app.notifications.ActionDispatcher reference = new app.notifications.ActionDispatcher(1, view, NotificationsView.class, "confirmClearNotifications",
                            "confirmClearNotifications(Lkotlin/jvm/functions/Function1;)V", 0, (byte) 1);
                    composer.updateRememberedValue(reference);
                    remembered11 = reference;
                }
                Function1 requestClearAllNotificationsCallback = (Function1) remembered11;

                boolean changed12 = composer.changed(view);
                Object remembered12 = composer.rememberedValue();
                if (changed12 || remembered12 == empty) {
                    remembered12 = new ScreenActionHandler(view, (byte) 0);
                    composer.updateRememberedValue(remembered12);
                }
                Function1 reloadGeneralCallback = (Function1) remembered12;

                boolean changed13 = composer.changed(view);
                Object remembered13 = composer.rememberedValue();
                if (changed13 || remembered13 == empty) {
                    remembered13 = new ScreenActionHandler(view, (byte) 1);
                    composer.updateRememberedValue(remembered13);
                }
                Function1 openRechargeCallback = (Function1) remembered13;

                // The screen is active only while the page is both visible and resumed. Bottom
                // padding goes from pixels to dp by dividing by the density; for example, 84 px at
                // density 2.0 gives 42 dp.
                NotificationsKt.notificationScreen(
                        reloadCurrent,
                        loadNotificationsCallback,
                        loadChatsCallback,
                        openChatCallback,
                        deleteChatCallback,
                        openNotificationCallback,
                        openActorProfileCallback,
                        toggleNotificationLikeCallback,
                        followBackNotificationCallback,
                        openNotificationReplyDialogCallback,
                        requestClearAllNotificationsCallback,
                        reloadGeneralCallback,
                        openRechargeCallback,
                        view.chatMode,
                        view.getPageVisible() && view.getActivityResumed(),
                        view.getNotificationVisit(),
                        view.getBottomPaddingPx() / composer.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity()).getDensity(),
                        composer,
                        0
                );
                composer.endReplaceGroup();
            }
            composer.endMovableGroup();
        } else {
            composer.skipToGroupEnd();
        }
    }

    /**
     * Silently ignores the request unless canInteract holds, and reports an error route when
     * logged out. Otherwise it captures the account, token, visit epoch and visit count, and runs
     * FetchTask on the executor so the result can be checked against those values.
     */
    public final void loadNotifications(String cursor, InteractionType type, int page, Function1 callback) {
        if (!canInteract()) {
            return;
        }
        if (!SessionUtils.isLoggedIn()) {
            callback.invoke(new ErrorRoute("登录后查看通知"));
            return;
        }
        String requestAccount = getAccount();
        String apiToken = AppSettings.getToken();
        int requestVisit = visitEpoch;
        // The visit count, not loadGeneration, is what a notification fetch is tied to.
        int generation = getNotificationVisit();
        NoticeArchive readArchive = NoticeArchive.getInstance(activity);
        try {
            executor.execute(new FetchTask(
                    this,
                    page,
                    cursor,
                    type,
                    requestAccount,
                    apiToken,
                    readArchive,
                    callback,
                    generation,
                    requestVisit));
        } catch (RejectedExecutionException ignored) {
            // 页面已经释放时丢弃离屏请求。
        }
    }

    /**
     * Skipped when destroyed, when logged out, or while a preserving mark-all is pending. If a
     * refresh callback is stored and the account is unchanged, that callback runs instead of
     * another mark-all.
     */
    public final void markAllReadOnEnter() {
        String currentAccount = currentAccountName();
        if (!isDestroyedOrFinishing() && !kotlin.text.StringsKt.isBlank(currentAccount) && !markAllPending) {
            Function0 pendingRefresh = this.pendingRefreshCallback;
            if (pendingRefresh != null && Objects.equals(getAccount(), currentAccount)) {
                pendingRefresh.invoke();
                return;
            }
            setAccount(currentAccount);
            markAllRead(new ActionRouter((byte) 13), true);
        }
    }

    /**
     * Reports false when destroyed, when the page account is blank or differs from the session
     * account, or when a preserving mark-all is already pending. Otherwise it posts mark_all_read,
     * and the result handler gets the account, token, expected read value, stored unread count and
     * preferences.
     */
    public final void markAllRead(Function1 callback, boolean preserveUnreadCount) {
        String requestAccount = getAccount();
        if (isDestroyedOrFinishing() || kotlin.text.StringsKt.isBlank(requestAccount)
                || !requestAccount.equals(currentAccountName())
                || (preserveUnreadCount && markAllPending)) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        if (preserveUnreadCount) markAllPending = true;
        String apiToken = AppSettings.getToken();
        SharedPreferences preferences = activity.getSharedPreferences("notify_sp", 0);
        // A stored negative count is clamped to 0, and a missing key reads as 0.
        int requestedReadCount = Math.max(0, preferences.getInt("last_unread_count", 0));
        // A preserving mark-all also advances the chat-load generation, so a chat list still in
        // flight is discarded when it arrives.
        if (preserveUnreadCount) loadGeneration++;
        // Per-account value from KeyedGate. In the preserving case it is taken under the gate's
        // lock through the given task.
        long expectedRead = preserveUnreadCount
                ? KeyedGate.runLocked(new TaskRunnable2(preferences, this, (byte) 0), requestAccount)
                : KeyedGate.currentVersion(requestAccount);
        ForumClient forumClient = ForumClient.getInstance();
        MarkReadResultHandler resultHandler = new MarkReadResultHandler(
                preserveUnreadCount,
                this,
                requestAccount,
                apiToken,
                expectedRead,
                callback,
                requestedReadCount,
                preferences);
        ApiClient apiClient = ((SailboatApi) forumClient.notificationApi).client;
        try {
            okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
            form.add("action", "mark_all_read");
            // Direct messages are included only in the preserving case.
            form.add("include_direct_messages", preserveUnreadCount ? "1" : "0");
            form.add("timestamp", ApiClient.encodedTimestamp());
            okhttp3.RequestBody body = form.build();
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(ApiClient.baseUrl);
            requestBuilder.method("POST", body);
            okhttp3.Request request = requestBuilder.build();
            okhttp3.OkHttpClient httpClient = apiClient.client;
            apiClient.requestData(httpClient.newCall(request), resultHandler);
        } catch (Exception e) {
            // A failure while building the request still reaches the same handler, as an error.
            apiClient.deliverError(resultHandler, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Ignored unless canInteract holds. Each call takes a new generation, so only the latest load
     * can deliver; for example, load A gets 7 and load B gets 8, and A's result is then dropped.
     */
    public final void loadChatConversations(Function1 callback) {
        if (!canInteract()) {
            return;
        }
        String requestAccount = getAccount();
        int visitSnapshot = visitEpoch;
        int generation = ++loadGeneration;
        ForumClient forumClient = ForumClient.getInstance();
        TopicActionTask resultHandler = new TopicActionTask(this, requestAccount, visitSnapshot, generation, callback);
        ApiClient apiClient = ((ApiClient2) forumClient.chatApi).client;
        try {
            String baseUrl = ApiClient.baseUrl;
            okhttp3.HttpUrl parsedUrl = null;
            try {
                parsedUrl = okhttp3.HttpUrl.parse(baseUrl);
            } catch (IllegalArgumentException ignored) {
            }
            // A URL that cannot be parsed leaves null here, and the throw that follows lands in
            // the outer catch, which sends the handler an error.
            Objects.requireNonNull(parsedUrl);
            okhttp3.HttpUrl.Builder urlBuilder = parsedUrl.newBuilder();
            urlBuilder.addQueryParameter("action", "get_conversations");
            // The clamp of 50 into the range 1 to 50 gives 50.
            urlBuilder.addQueryParameter("limit", String.valueOf(Math.max(1, Math.min(50, 50))));
            urlBuilder.addQueryParameter("timestamp", ApiClient.encodedTimestamp());
            okhttp3.HttpUrl url = urlBuilder.build();
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(url);
            okhttp3.Request request = requestBuilder.build();
            okhttp3.OkHttpClient httpClient = apiClient.client;
            apiClient.queryInfo(httpClient.newCall(request), resultHandler);
        } catch (Exception e) {
            apiClient.deliverError(resultHandler, "获取私信列表失败: " + e.getMessage());
        }
    }

    /**
     * Unlike the loads, this has no canInteract gate. The handler is given the account that was
     * current when the call was made.
     */
    public final void clearAllNotifications(Function1 callback) {
        String requestAccount = getAccount();
        ForumClient forumClient = ForumClient.getInstance();
        TaskResultHandler resultHandler = new TaskResultHandler(this, requestAccount, callback, (byte) 0);
        ApiClient apiClient = ((SailboatApi) forumClient.notificationApi).client;
        try {
            okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
            form.add("action", "clear_all_notifications");
            form.add("timestamp", ApiClient.encodedTimestamp());
            okhttp3.RequestBody body = form.build();
            okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(ApiClient.baseUrl);
            requestBuilder.method("POST", body);
            okhttp3.Request request = requestBuilder.build();
            okhttp3.OkHttpClient httpClient = apiClient.client;
            apiClient.requestData(httpClient.newCall(request), resultHandler);
        } catch (Exception e) {
            apiClient.deliverError(resultHandler, "Error preparing request: " + e.getMessage());
        }
    }

    /**
     * Syncs the reply dialog controls with replySending, the input text and the selected images.
     */
    public final void updateReplyDialogState(CommentViews holder) {
        View sendButton = (ImageView) holder.sendButton;
        ImagePickerView imagePicker = (ImagePickerView) holder.imagePicker;
        StickerEditText input = (StickerEditText) holder.editText;
        boolean canSend;
        if (!replySending) {
            Editable text = input.getText();
            String trimmed = text != null ? kotlin.text.StringsKt.trim((CharSequence) text.toString()).toString() : null;
            // Send is allowed when the trimmed text is non-empty or at least one image is
            // selected. Text made only of spaces with no images leaves it disabled at alpha 0.4.
            canSend = (trimmed != null && trimmed.length() != 0) || !imagePicker.selectedImages.isEmpty();
        } else {
            canSend = false;
        }
        BottomSheetDialog dialog = (BottomSheetDialog) holder.dialog;
        View addButton = (ImageView) holder.imageButton;
        sendButton.setEnabled(canSend);
        sendButton.setAlpha(canSend ? 1.0F : 0.4F);
        imagePicker.setInteractionEnabled(!replySending);
        input.setEnabled(!replySending);
        ((ImageView) holder.closeButton).setEnabled(!replySending);
        ((ImageView) holder.stickerButton).setEnabled(!replySending);
        // Adding is possible only while not sending and while the picker can still take at least
        // one image.
        addButton.setEnabled(!replySending && imagePicker.getRemainingCount() > 0);
        addButton.setAlpha(addButton.isEnabled() ? 1.0F : 0.4F);
        addButton.setContentDescription("添加图片，还可添加 " + imagePicker.getRemainingCount() + " 张");
        // While a reply is sending, the sheet cannot be cancelled by back or by an outside touch.
        dialog.setCancelable(!replySending);
        dialog.setCanceledOnTouchOutside(!replySending);
    }

    public final void reloadIfAccountChanged() {
        // A changed account rekeys the content group, which loads the page again for it.
        String current = currentAccountName();
        if (!Objects.equals(getAccount(), current)) {
            setAccount(current);
        }
    }

    /**
     * True only while not released or finishing, and while the page is both visible and resumed.
     */
    public final boolean canInteract() {
        return !isDestroyedOrFinishing() && getPageVisible() && getActivityResumed();
    }

    public final boolean isDestroyedOrFinishing() {
        return isReleased || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * For a reply to a post, the comment id is preferred and the target post is the fallback. For
     * a reply to a reply, the order is reversed. Every other type gives 0. For example,
     * topic_post_reply with commentId 0 and targetPostId 42 returns 42.
     */
    public static long replyTargetId(NotificationItem notification) {
        String type = notification.type;
        long targetPostId = notification.targetPostId;
        long commentId = notification.commentId;
        if (type.equals("topic_post_reply")) {
            return commentId > 0 ? commentId : targetPostId;
        }
        if (type.equals("topic_reply_to_reply")) {
            return targetPostId > 0 ? targetPostId : commentId;
        }
        return 0L;
    }

    // Whether a request started for this account, token and visit still applies.
    public static final boolean isSameVisit(NotificationsView view, String requestAccount, String requestToken,
            int requestVisit) {
        // Both the page's cached account and the live session account must equal the request
        // account, so a switch that has not yet rekeyed the content still fails.
        return view.canInteract()
                && Objects.equals(view.getAccount(), requestAccount)
                && currentAccountName().equals(requestAccount)
                && Objects.equals(AppSettings.getToken(), requestToken)
                && requestVisit == view.visitEpoch;
    }

    /**
     * A stale delivery is dropped without invoking the callback. Besides the account and the
     * epoch, it must carry the newest chat generation.
     */
    public static final void deliverChatConversations(NotificationsView view, String requestAccount, int requestVisit,
            int generation, Function1 callback, ArrayList conversations) {
        if (view.canInteract() && Objects.equals(view.getAccount(), requestAccount)
                && requestVisit == view.visitEpoch && generation == view.loadGeneration) {
            callback.invoke(new ReadyState(conversations));
        }
    }

    /**
     * Also requires that the visit count is unchanged. A failure in the local save is only logged,
     * and the follow-up is still posted to the UI thread.
     */
    public static final void saveArchiveRead(NotificationsView view, int visit, String requestAccount,
            String requestToken, int requestVisit, NoticeArchive readArchive) {
        if (isSameVisit(view, requestAccount, requestToken, requestVisit) && view.getNotificationVisit() == visit) {
            try {
                readArchive.markAllRead(requestAccount);
            } catch (Throwable e) {
                Log.w("NotificationArchive", "本地通知已读保存失败", e);
            }
            view.activity.runOnUiThread(new BackgroundTask2(view, requestAccount, requestToken, requestVisit, (byte) 0));
        }
    }

    /**
     * Produces the (visit count, visible) pair that the constructor reads back from remembered
     * state.
     */
    public static final kotlin.Pair saveVisitState(NotificationsView view) {
        Integer visit = view.getNotificationVisit();
        Boolean visible = view.getPageVisible();
        return new kotlin.Pair(visit, visible);
    }

    /**
     * Clears the conversation in the local store on the calling thread, then posts the outcome to
     * the UI thread with the account that was captured.
     */
    public static final void deleteLocalConversation(NotificationsView view, String requestAccount,
            ChatConversationItem conversation, Function1 callback) {
        boolean deleted = view.getChatDatabase().clearConversation(conversation.peerUserId,
                conversation.conversationId, requestAccount);
        view.activity.runOnUiThread(new NotifyRunnable(view, requestAccount, callback, deleted));
    }

    public final void deleteChatConversation(ChatConversationItem conversation, Function1 callback) {
        // The local delete runs on the executor (TaskRunnable4 case 0), for the account signed in now.
        try {
            // Once the executor is shut down the task is rejected, and the callback is never
            // invoked.
            executor.execute(new TaskRunnable4(this, getAccount(), conversation, callback, (byte) 0));
        } catch (RejectedExecutionException ignored) {
        }
    }

    public final void followBackNotification(NotificationItem item, Function1 callback) {
        // Follows the notice's actor. ResultDispatcher kind 0 reports the outcome on the UI thread.
        ForumClient.getInstance().followUser(new ResultDispatcher(this, callback, (byte) 0), item.actorUserId);
    }

    /**
     * Applies the same staleness check as deliverChatConversations. A success with a JSON body is
     * parsed on the executor, carrying the same captured values. A failure reports the generic
     * chat-load error, with the server message appended only when that message is non-blank; a
     * null message counts as blank.
     */
    public static final void onChatConversationsResult(NotificationsView view, String requestAccount, int requestVisit,
            int generation, Function1 callback, UploadResult result) {
        if (view.canInteract() && Objects.equals(view.getAccount(), requestAccount)
                && requestVisit == view.visitEpoch && generation == view.loadGeneration) {
            JSONObject data = (JSONObject) result.data;
            if (result.isSuccess() && data != null) {
                if (!view.isDestroyedOrFinishing()) {
                    try {
                        view.executor.execute(new BackgroundTask(data, view, requestAccount, requestVisit,
                                generation, callback));
                    } catch (RejectedExecutionException ignored) {
                        // 页面已经释放时丢弃离屏请求。
                    }
                }
            } else {
                String message = result.error;
                if (message == null) {
                    message = "";
                }
                callback.invoke(new ErrorState(kotlin.text.StringsKt.isBlank(message) ? "私信加载失败"
                        : "私信加载失败：".concat(message)));
            }
        }
    }

    /**
     * apply writes the count asynchronously, and the UI-thread follow-up is posted right after
     * without waiting for the write.
     */
    public static final void storeUnreadCount(int unreadCount, NotificationsView view, SharedPreferences preferences) {
        preferences.edit().putInt("last_unread_count", unreadCount).apply();
        view.activity.runOnUiThread(new CallbackRunnable(view, (byte) 0));
    }

    public static String cacheKey(String owner, String name, long version) {
        // The owner's length prefix keeps keys apart even when the owner contains colons. For
        // example, owner "a:b", name "c" and version 3 give "3:a:b:3:c".
        return owner.length() + ":" + owner + ":" + version + ":" + name;
    }

}
