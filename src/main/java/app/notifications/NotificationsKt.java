package app.notifications;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.chat.ChatActivityHolder;
import app.compose.AvatarImageComposer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Ref;

/**
 * The notifications screen's functions: the seven tab states (one FeedEvent holder per NoticeType,
 * in ordinal order), the chat list reload, and the rows of the lists. The material parts are drawn
 * by NotificationWidgets.
 */
public final class NotificationsKt {
    private static final long UNSPECIFIED_COLOR = 16L;

    private NotificationsKt() {
    }

    /** The state of the given tab: the seven holders are passed in NoticeType order. */
    public static FeedEvent selectTabValue(MutableState home, MutableState likes, MutableState follows,
            MutableState replies, MutableState system, MutableState activities, MutableState mentions,
            NoticeType type) {
        return (FeedEvent) tabHolder(type, home, likes, follows, replies, system, activities, mentions).getValue();
    }

    /**
     * Writes value into the tab of type. homeKey keeps the key of the page set that the home tab's
     * value was loaded for.
     */
    public static void updateTabState(int key, MutableState home, MutableState homeKey, MutableState extra,
            MutableState likes, MutableState follows, MutableState replies, MutableState system,
            MutableState activities, MutableState mentions, NoticeType type, FeedEvent value) {
        tabHolder(type, home, likes, follows, replies, system, activities, mentions).setValue(value);
        if (type == NoticeType.HOME) {
            homeKey.setValue(Integer.valueOf(key));
        }
    }

    private static MutableState tabHolder(NoticeType type, MutableState home, MutableState likes,
            MutableState follows, MutableState replies, MutableState system, MutableState activities,
            MutableState mentions) {
        switch (type) {
            case LIKES:
                return likes;
            case FOLLOWS:
                return follows;
            case REPLIES:
                return replies;
            case SYSTEM:
                return system;
            case ACTIVITIES:
                return activities;
            case MENTIONS:
                return mentions;
            default:
                return home;
        }
    }

    /**
     * Reloads the chat conversation list: load gets the handler that puts the loaded list into chat,
     * with the read state of the pending list applied.
     */
    public static void dispatchEffect(Function1 load, MutableState chat, State pending) {
        Ref.BooleanRef active = new Ref.BooleanRef();
        active.element = true;
        load.invoke(new ActionHandler((Object) active, (Object) chat, pending, (byte) 0));
    }

    // ---- the screen ----

    /**
     * The notifications screen: a row of the seven tabs over the notification page
     * (NotificationPageBinder: the selected tab's list, NotificationListBuilder's rows in
     * notificationTabs). The tab states live in a remembered ScreenStore, in the holder order of
     * StateBinder and StateAction: the home tab (settings), its key (current), the extra holder
     * (previous), then likes, follows, replies, system, activities (detail, pending, history, cache,
     * tabs) and mentions; home holds the selected tab, chat the conversation list and draft its read
     * state. On each visit while active, StateReducer loads the home page, the chats and the
     * selected tab; a tab picked later is loaded by ScreenActionHandler2.
     */
    public static void notificationScreen(Function0 reloadCurrent, Function4 loadNotifications, Function1 loadChats,
            Function1 openChat, Function2 deleteChat, Function1 openNotification, Function1 openActorProfile,
            Function3 toggleLike, Function2 followBack, Function1 openReplyDialog, Function1 requestClearAll,
            Function1 reloadGeneral, Function1 openRecharge, boolean chatMode, boolean active, int visit,
            float bottomPaddingDp, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1187540312);
        Object stored = composer.rememberedValue();
        if (stored == Composer.Companion.getEmpty()) {
            stored = new ScreenStore();
            composer.updateRememberedValue(stored);
        }
        ScreenStore screen = (ScreenStore) stored;
        ScreenState store = screen.state;
        NoticeType selected = (NoticeType) store.home.getValue();
        EffectsKt.DisposableEffect(Boolean.valueOf(active), Integer.valueOf(visit),
                new StateReducer(active, store, visit, loadNotifications, loadChats, store.settings, store.current,
                        store.previous, store.detail, store.pending, store.history, store.cache, store.tabs,
                        screen.mentions, screen.chat, store.draft, store.home), composer, 0);
        Function1 selectTab = new ScreenActionHandler2(loadNotifications, visit, store.settings, store.current,
                store.previous, store.detail, store.pending, store.history, store.cache, store.tabs, screen.mentions,
                store.home);

        LazyListState[] lists = new LazyListState[7];
        for (int i = 0; i < lists.length; i++) {
            lists[i] = LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
        }
        NotificationPageBinder page = new NotificationPageBinder(UNSPECIFIED_COLOR, store.home, lists[0], lists[1],
                lists[2], lists[3], lists[4], lists[5], lists[6], chatMode, store.settings, store.current, visit,
                store.previous, store.detail, store.pending, store.history, store.cache, store.tabs, screen.mentions,
                loadNotifications, screen.chat, openChat, deleteChat, loadChats, openNotification, openActorProfile,
                new LikeToggle(toggleLike), followBack, openReplyDialog, active, bottomPaddingDp, store.draft);

        NoticeType[] types = NoticeType.values();
        List titles = new ArrayList(types.length);
        for (NoticeType type : types) {
            titles.add(type.title);
        }
        NotificationWidgets.screen(titles, selected.ordinal(), new TabSelect(selectTab),
                (Function3) ComposableLambdaKt.rememberComposableLambda(-1148377700, true, page, composer, 54), composer, 0);

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PairAction(reloadCurrent, loadNotifications, loadChats, openChat, deleteChat,
                    openNotification, openActorProfile, toggleLike, followBack, openReplyDialog, requestClearAll,
                    reloadGeneral, openRecharge, chatMode, active, visit, bottomPaddingDp, changed));
        }
    }

    /**
     * The screen's remembered state: ScreenState's holders, with the mentions tab and the chat list
     * (loading until the first load answers) beside them.
     */
    static final class ScreenStore {
        final ScreenState state = new ScreenState();
        final ChatActivityHolder mentions = new ChatActivityHolder(DefaultRoute.INSTANCE);
        final ChatActivityHolder chat = new ChatActivityHolder(ChatLoading.INSTANCE);
    }

    /** The notifications of the tab's own list in a loaded feed. */
    private static List tabItems(NotificationFeed feed, NoticeType type) {
        switch (type) {
            case LIKES:
                return feed.likes;
            case FOLLOWS:
                return feed.follows;
            case REPLIES:
                return feed.replies;
            case SYSTEM:
                return feed.system;
            case ACTIVITIES:
                return feed.activities;
            case MENTIONS:
                return feed.mentions;
            default:
                return feed.home;
        }
    }

    /** Picks the tab at a title's index through select (ScreenActionHandler2, which loads it). */
    static final class TabSelect implements Function1 {
        final Function1 select;

        TabSelect(Function1 select) {
            this.select = select;
        }

        @Override
        public Object invoke(Object index) {
            return select.invoke(NoticeType.values()[((Integer) index).intValue()]);
        }
    }

    /** The screen's like toggle as the page's Renderer. */
    static final class LikeToggle implements app.base.Renderer {
        final Function3 toggle;

        LikeToggle(Function3 toggle) {
            this.toggle = toggle;
        }

        @Override
        public Object render(Object first, Object second, Object third) {
            return toggle.invoke(first, second, third);
        }
    }

    /** Opens one notification through the screen's openNotification. */
    static final class ItemOpen implements Function0 {
        final Function1 open;
        final NotificationItem item;

        ItemOpen(Function1 open, NotificationItem item) {
            this.open = open;
            this.item = item;
        }

        @Override
        public Object invoke() {
            open.invoke(item);
            return Unit.INSTANCE;
        }
    }

    // ---- list rows and states ----

    public static void EmptyState(String text, Modifier modifier, Composer composer, int changed) {
        NotificationWidgets.hint(text, modifier, composer, 0);
    }

    public static void ErrorMessage(String message, boolean compact, Function0 onRetry, Composer composer,
            int changed, int defaults) {
        NotificationWidgets.clickableLine(message, onRetry, Modifier.Companion, composer, 0);
    }

    public static void LoadMoreFooter(boolean hasMore, String loadMoreError, Function0 onLoadMore, Modifier modifier,
            Composer composer, int changed) {
        composer.startReplaceGroup(-1436790212);
        if (loadMoreError != null) {
            NotificationWidgets.clickableLine(loadMoreError.concat("，点击重试"), onLoadMore, modifier, composer, 0);
        } else if (hasMore) {
            NotificationWidgets.clickableLine("加载更多", onLoadMore, modifier, composer, 0);
        } else {
            NotificationWidgets.clickableLine("没有更多了", null, modifier, composer, 0);
        }
        composer.endReplaceGroup();
    }

    public static void LabeledAction(String label, Function0 onClick, Modifier modifier, Composer composer, int changed) {
        NotificationWidgets.labeledAction(label, onClick, modifier, composer, 0);
    }

    public static void sectionHeader(Object title, Function0 action, Modifier modifier, Composer composer, int changed) {
        NotificationWidgets.header(String.valueOf(title), null, action, modifier, composer, 0);
    }

    public static void notificationText(String text, Modifier modifier, Composer composer, int changed) {
        NotificationWidgets.text(text, modifier, UNSPECIFIED_COLOR, 14.0F, Integer.MAX_VALUE, composer, 0);
    }

    /** The red dot that marks new notifications, sizeDp wide. */
    public static void newNotificationBadge(int sizeDp, Composer composer) {
        NotificationWidgets.unreadDot((float) sizeDp, composer, 0);
    }

    public static void notificationToolbar(String title, boolean loading, Function0 onBack, Composer composer,
            int changed, int defaults) {
        NotificationWidgets.toolbar(title, loading, (defaults & 4) != 0 ? null : onBack, Modifier.Companion, composer, 0);
    }

    /** The avatar placeholder shown where a row has no user. */
    public static void avatarIcon(Modifier modifier, Composer composer, int changed) {
        AvatarImageComposer.INSTANCE.ComposeAvatar(null, null, modifier, 38.0F, 0, composer, 0);
    }

    // ---- notification rows ----

    public static void replyItem(NotificationItem item, Function0 onClick, Composer composer, int changed) {
        itemEntry(item, onClick, false, composer);
    }

    /** A message row: the notification of params; tapping it runs onClick. */
    public static void messageItem(MatchParams params, Function0 onClick, Composer composer, int changed) {
        itemEntry(params.item, onClick, false, composer);
    }

    /**
     * A notification row: tapping the row runs primaryAction; a row with an action label shows
     * it after the row, and tapping it runs secondaryAction.
     */
    public static void NotificationRow(NotificationEntry entry, Function0 primaryAction, Function0 secondaryAction,
            Composer composer, int changed) {
        composer.startReplaceGroup(1870417130);
        itemEntry(entry.item, primaryAction, false, composer);
        if (entry.actionLabel != null && entry.actionLabel.length() > 0) {
            NotificationWidgets.labeledAction(entry.actionLabel, secondaryAction, Modifier.Companion, composer, 0);
        }
        composer.endReplaceGroup();
    }

    /**
     * One notification of a list. For the activities tab the row is titled with the activity. The
     * list's handlers, where given, are the row's actions: tapping the avatar opens the actor's
     * profile (openProfile gets the item); a reply offers like (toggleLike, a Function3 or the
     * list's ContentRenderer, gets the item, the liked value wanted and a result handler) and reply
     * (reply gets the item); a follow offers follow back (followBack gets the item and a result
     * handler) until the actor is followed back. showDivider does not change the row.
     */
    public static void commentItem(NotificationItem item, Function0 onClick, Object openProfile, Object toggleLike,
            Object followBack, Object reply, boolean showDivider, boolean isActivities, Composer composer,
            int changed, int defaults) {
        composer.startReplaceGroup(1870417110);
        itemEntry(item, onClick, isActivities,
                openProfile != null ? new PostActionListener((Function1) openProfile, item, (byte) 0) : null, composer);
        // done: the reply is liked, or the follow is followed back; pending: its request runs
        MutableState done = rowState(item, Boolean.valueOf(item.kind == InteractionType.FOLLOW ? item.isFollowingActor
                : item.isLiked), composer);
        MutableState pending = rowState(item, Boolean.FALSE, composer);
        if (item.kind == InteractionType.REPLY && toggleLike != null) {
            NotificationWidgets.labeledAction(((Boolean) done.getValue()).booleanValue() ? "取消点赞" : "点赞",
                    new StateClickAction(toggleLike instanceof app.events.ContentRenderer
                            ? (Function3) ((app.events.ContentRenderer) toggleLike)::compose : toggleLike, item,
                            pending, done, (byte) 0), Modifier.Companion, composer, 0);
        }
        if (item.kind == InteractionType.REPLY && reply != null) {
            NotificationWidgets.labeledAction("回复", new PostActionListener((Function1) reply, item, (byte) 1),
                    Modifier.Companion, composer, 0);
        }
        if (item.kind == InteractionType.FOLLOW && followBack != null && !((Boolean) done.getValue()).booleanValue()) {
            NotificationWidgets.labeledAction(((Boolean) pending.getValue()).booleanValue() ? "回关中" : "回关",
                    new StateClickAction(followBack, item, pending, done, (byte) 1), Modifier.Companion, composer, 0);
        }
        composer.endReplaceGroup();
    }

    /** A state of the row, kept while the row shows the same item. */
    private static MutableState rowState(NotificationItem item, Object initial, Composer composer) {
        boolean invalid = composer.changed(item);
        Object state = composer.rememberedValue();
        if (invalid || state == Composer.Companion.getEmpty()) {
            state = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initial,
                    androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(state);
        }
        return (MutableState) state;
    }

    private static void itemEntry(NotificationItem item, Function0 onClick, boolean isActivity, Composer composer) {
        itemEntry(item, onClick, isActivity, null, composer);
    }

    /** A notification's row; a tap on its avatar runs onAvatarClick when one is given. */
    private static void itemEntry(NotificationItem item, Function0 onClick, boolean isActivity, Function0 onAvatarClick,
            Composer composer) {
        composer.startReplaceGroup(1870417120);
        Function2 avatar = ComposableLambdaKt.rememberComposableLambda(1870417121, true,
                new AvatarSlot(item.actorAvatarUrl, item.actorUsername, onAvatarClick), composer, 54);
        String title;
        if (isActivity && item.activityTitle != null && item.activityTitle.length() > 0) {
            title = item.activityTitle;
        } else {
            title = item.actorUsername.concat(" ").concat(item.actionText);
        }
        String body = item.contentPreview.length() > 0 ? item.contentPreview : item.targetPostDisplayText;
        NotificationWidgets.entry(avatar, title, body, item.createdAt, !item.isRead, onClick, Modifier.Companion,
                composer, 0);
        composer.endReplaceGroup();
    }

    // ---- the home tab's entries into the other tabs ----

    public static void systemNotificationItem(NotificationFeed feed, Function1 onClick, Composer composer, int changed) {
        feedEntry(NoticeType.SYSTEM, feed.system, feed.hasUnreadSystem, onClick, composer);
    }

    public static void activityMessageItem(NotificationFeed feed, Function1 onClick, Composer composer, int changed) {
        feedEntry(NoticeType.ACTIVITIES, feed.activities, feed.hasUnreadActivity, onClick, composer);
    }

    public static void atMeItem(NotificationFeed feed, Function1 onClick, Composer composer, int changed) {
        feedEntry(NoticeType.MENTIONS, feed.mentions, feed.hasUnreadMention, onClick, composer);
    }

    /** The likes, follows and replies tabs as a row of buttons; onClick gets the NoticeType. */
    public static void interactionActions(NotificationFeed feed, Function1 onClick, Modifier modifier,
            Composer composer, int changed) {
        List labels = new ArrayList(3);
        labels.add(NoticeType.LIKES.title);
        labels.add(NoticeType.FOLLOWS.title);
        labels.add(NoticeType.REPLIES.title);
        List unread = new ArrayList(3);
        unread.add(Boolean.valueOf(feed.hasUnreadLike));
        unread.add(Boolean.valueOf(feed.hasUnreadFollow));
        unread.add(Boolean.valueOf(feed.hasUnreadReply));
        NotificationWidgets.buttonRow(labels, unread, new TabClick(onClick), modifier, composer, 0);
    }

    /**
     * Stops a running settle animation of the elastic drag so the drag takes the offset over: the
     * job is cancelled and cleared. The offsets stay where the animation left them.
     */
    public static void stopSettling(float maxOffset, float elasticity, MutableState settleJob,
            androidx.compose.runtime.MutableFloatState offset, androidx.compose.runtime.MutableFloatState rawOffset) {
        kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) settleJob.getValue();
        if (job != null) {
            job.cancel(null);
        }
        settleJob.setValue(null);
    }

    private static void feedEntry(NoticeType type, List items, boolean unread, Function1 onClick, Composer composer) {
        composer.startReplaceGroup(-1098342640);
        String preview = type.emptyMessage;
        String time = "";
        if (items != null && !items.isEmpty()) {
            NotificationItem latest = (NotificationItem) items.get(0);
            preview = latest.contentPreview.length() > 0 ? latest.contentPreview : latest.actionText;
            time = latest.createdAt;
        }
        NotificationWidgets.entry(null, type.title, preview, time, unread, new TabOpen(onClick, type),
                Modifier.Companion, composer, 0);
        composer.endReplaceGroup();
    }

    /** Draws a row's avatar; tapping it runs onClick when one is given. */
    static final class AvatarSlot implements Function2 {
        final String url;
        final String name;
        final Function0 onClick;

        AvatarSlot(String url, String name) {
            this(url, name, null);
        }

        AvatarSlot(String url, String name, Function0 onClick) {
            this.url = url;
            this.name = name;
            this.onClick = onClick;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            Modifier size = NotificationWidgets.size(Modifier.Companion, 40.0F);
            AvatarImageComposer.INSTANCE.ComposeAvatar(url, name.concat("的头像"),
                    onClick != null ? NotificationWidgets.clickable(size, true, "查看用户主页", onClick) : size, 40.0F, 0,
                    (Composer) composer, 0);
            return Unit.INSTANCE;
        }
    }

    /** Hands one tab's NoticeType to onClick. */
    static final class TabOpen implements Function0 {
        final Function1 onClick;
        final NoticeType type;

        TabOpen(Function1 onClick, NoticeType type) {
            this.onClick = onClick;
            this.type = type;
        }

        @Override
        public Object invoke() {
            onClick.invoke(type);
            return Unit.INSTANCE;
        }
    }

    /** Maps a button index of interactionActions to its NoticeType. */
    static final class TabClick implements Function1 {
        static final NoticeType[] TYPES = {NoticeType.LIKES, NoticeType.FOLLOWS, NoticeType.REPLIES};
        final Function1 onClick;

        TabClick(Function1 onClick) {
            this.onClick = onClick;
        }

        @Override
        public Object invoke(Object index) {
            onClick.invoke(TYPES[((Integer) index).intValue()]);
            return Unit.INSTANCE;
        }
    }

    // ---- the list builder's shared slots and the restart targets of the row lambdas ----

    /** The "new" heading over the unread notifications of the home tab (NotificationListBuilder). */
    public static final Function3 newHeadingContent = new HomeSlot((byte) 0);

    /** The one shared placeholder while the chat list loads (NotificationListBuilder). */
    public static final Function3 chatLoadingContent = new HomeSlot((byte) 1);

    /** newHeadingContent (kind 0) and chatLoadingContent (kind 1). */
    static final class HomeSlot implements Function3 {
        final byte kind;

        HomeSlot(byte kind) {
            this.kind = kind;
        }

        @Override
        public Object invoke(Object itemScope, Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            if (kind == 0) {
                sectionHeader("新通知", null, Modifier.Companion, composer, 0);
            } else {
                NotificationWidgets.progress(NotificationWidgets.padding(Modifier.Companion, 0.0F, 12.0F, 0.0F,
                        12.0F), 20.0F, composer, 0);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * A labelled entry (ItemBinder restarts it): the label as a line that runs onClick when the
     * entry is enabled; position, delay and renderer do not change what is drawn.
     */
    public static void notificationEntry(String label, int position, long delayMillis, boolean isEnabled,
            Function0 onClick, app.typelib.DrawableFactory renderer, Composer composer, int changed) {
        composer.startReplaceGroup(1870417140);
        NotificationWidgets.clickableLine(label, isEnabled ? onClick : null, Modifier.Companion, composer, 0);
        composer.endReplaceGroup();
    }

    /**
     * A notification of a group (RequestHandler restarts it): the group's name as a heading over
     * the notification's row, which runs source when enabled.
     */
    public static void notificationEntry(String groupName, String groupKey, int retryCount, long delayMillis,
            NotificationItem item, boolean enabled, Function0 source, Composer composer, int changed) {
        composer.startReplaceGroup(1870417150);
        if (groupName != null && groupName.length() > 0) {
            sectionHeader(groupName, null, Modifier.Companion, composer, 0);
        }
        Function2 avatar = ComposableLambdaKt.rememberComposableLambda(1870417151, true,
                new AvatarSlot(item.actorAvatarUrl, item.actorUsername), composer, 54);
        String body = item.contentPreview.length() > 0 ? item.contentPreview : item.targetPostDisplayText;
        NotificationWidgets.entry(avatar, item.actorUsername.concat(" ").concat(item.actionText), body,
                item.createdAt, !item.isRead, enabled ? source : null, Modifier.Companion, composer, 0);
        composer.endReplaceGroup();
    }

    /**
     * The topic's watch action (TopicLinkUtil restarts it): shown only when the topic can be
     * watched; tapping it runs onRemove.
     */
    public static void TopicLinkUtil(boolean canWatch, String storeId, Function0 onRemove, Modifier modifier,
            Composer composer, int changed) {
        composer.startReplaceGroup(1870417160);
        if (canWatch) {
            NotificationWidgets.labeledAction("取消关注", onRemove, modifier, composer, 0);
        }
        composer.endReplaceGroup();
    }

    /**
     * The home tab's entries in a popup (FeedToggleAction restarts it): the likes, follows and
     * replies buttons, then the system, activity and mention entries unless includeRead is off,
     * then the settings content; showBadge puts the unread dot before them.
     */
    public static void popupOffset(boolean includeRead, boolean showBadge, NotificationFeed feed, Function1 listener,
            float scale, androidx.compose.runtime.internal.ComposableLambdaImpl settings, Composer composer,
            int changed) {
        composer.startReplaceGroup(1870417170);
        if (showBadge) {
            newNotificationBadge(8, composer);
        }
        interactionActions(feed, listener, Modifier.Companion, composer, 0);
        if (includeRead) {
            systemNotificationItem(feed, listener, composer, 0);
            activityMessageItem(feed, listener, composer, 0);
            atMeItem(feed, listener, composer, 0);
        }
        if (settings != null) {
            settings.invoke(composer, Integer.valueOf(0));
        }
        composer.endReplaceGroup();
    }

    /**
     * A spinner while loading (ArchiveFunction restarts it), else the content; without content a
     * line that runs next.
     */
    public static void loadingIndicator(boolean loading, long requestId, Function0 next,
            androidx.compose.runtime.internal.ComposableLambda content, Composer composer, int changed) {
        composer.startReplaceGroup(1870417180);
        if (loading) {
            NotificationWidgets.progress(NotificationWidgets.padding(Modifier.Companion, 0.0F, 12.0F, 0.0F,
                    12.0F), 20.0F, composer, 0);
        } else if (content != null) {
            content.invoke(composer, Integer.valueOf(0));
        } else {
            NotificationWidgets.clickableLine("加载更多", next, Modifier.Companion, composer, 0);
        }
        composer.endReplaceGroup();
    }

    /**
     * An avatar of a feed item (FeedItemContent), sized by modifier; tapping it runs onClick when
     * one is given. verificationLevel does not change the picture.
     */
    public static void labelChip(String avatarUrl, int verificationLevel, Function0 onClick, Modifier modifier,
            Composer composer, int changed) {
        composer.startReplaceGroup(1870417200);
        Modifier target = onClick != null ? NotificationWidgets.clickable(modifier, true, "查看用户主页", onClick) : modifier;
        AvatarImageComposer.INSTANCE.ComposeAvatar(avatarUrl, onClick != null ? "用户头像" : null, target, 38.0F, 0,
                composer, 0);
        composer.endReplaceGroup();
    }

    /**
     * A feed item's preview text. In the notice that a created topic was approved, the topic's
     * name (between 「 and 」) is a link that runs onClick; other previews are plain.
     */
    public static annotated.StyledText buildTopicLinkText(NotificationItem item, Function0 onClick) {
        String text = item.contentPreview;
        int start = text.indexOf('「');
        int end = text.lastIndexOf('」');
        androidx.compose.ui.text.AnnotatedString.Builder builder = new androidx.compose.ui.text.AnnotatedString.Builder(16);
        if (item.isApprovedTopicNotice() && start >= 0 && end > start + 1) {
            builder.append(text.substring(0, start + 1));
            annotated.SpanStyleSpec link = new annotated.SpanStyleSpec(4281628918L, 0L,
                    androidx.compose.ui.text.font.FontWeight.Companion.getMedium(), null, null, null, null, 0L, null, null,
                    null, 0L, null, null, 65530);
            builder.pushLink(new androidx.compose.ui.text.LinkAnnotation.Clickable("topic",
                    new androidx.compose.ui.text.TextLinkStyles(link.style, null, null, null), new TopicLink(onClick)));
            builder.append(text.substring(start + 1, end));
            builder.pop();
            builder.append(text.substring(end));
        } else {
            builder.append(text);
        }
        return new annotated.StyledText(builder.toAnnotatedString());
    }

    /** Runs the topic link's action. */
    static final class TopicLink implements androidx.compose.ui.text.LinkInteractionListener {
        final Function0 onClick;

        TopicLink(Function0 onClick) {
            this.onClick = onClick;
        }

        @Override
        public void onClick(androidx.compose.ui.text.LinkAnnotation link) {
            if (onClick != null) {
                onClick.invoke();
            }
        }
    }

    /**
     * One tab's page of the notification page (StateBinder): the tab's list in listState, filled by
     * NotificationListBuilder from the tab's state (the notifications of the loaded feed, its
     * headers and, on the home tab, the chats of chatState), its bottom padded by bottomPaddingDp.
     * compact (the chat mode) leaves the home tab's headers out. The list's state items (spinner,
     * error, empty hint) are STATE_ITEM_HEIGHT_DP high.
     */
    public static void notificationTabs(NoticeType type, FeedEvent state, Marker chatState,
            androidx.compose.foundation.lazy.LazyListState listState, boolean compact, Function1 openTab,
            Function1 openChat, Function1 deleteChat, Function1 openNotification, Function1 openProfile,
            Function3 toggleLike, Function2 followBack, Function1 openReply, Function0 retry, Function0 chatRetry,
            Function0 loadMore, boolean selected, float bottomPaddingDp, Composer composer, int changed) {
        composer.startReplaceGroup(1870417210);
        NotificationFeed feed = state instanceof Ready ? ((Ready) state).feed : null;
        List items = feed != null ? tabItems(feed, type) : new ArrayList();
        NotificationListBuilder content = new NotificationListBuilder(state, type, items, compact, chatState,
                new app.measure.Dp(STATE_ITEM_HEIGHT_DP), retry, feed, openTab, openNotification, openProfile,
                toggleLike, followBack, openReply, chatRetry, openChat, deleteChat, selected, loadMore);
        app.shell.Shell.draw(0, 0, null, new app.flow.ShapeProvider(listState), content, null,
                new app.layout.RadiusPx(0.0F, 0.0F, 0.0F, bottomPaddingDp), composer, null, null,
                androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0F), false);
        composer.endReplaceGroup();
    }

    /** The height of the list's state items (loading, error, empty hint), in dp. */
    private static final float STATE_ITEM_HEIGHT_DP = 240.0F;

    /**
     * Releases an elastic pull (ThresholdAction): a release that settles holds the offset and its
     * anchor at settleTo above the rest position (-settleTo) while the load runs; any other release
     * puts both back to 0. The offsets are set at once; scope, pullState, maxPull and velocity
     * belong to the pull's animation.
     */
    public static void startLoad(app.flow.FlowDispatcher scope, State pullState, app.runtime.Animatable offset,
            app.runtime.Animatable anchor, float maxPull, float settleTo, boolean settle, float velocity) {
        float target = settle ? -settleTo : 0.0F;
        offset.setOffset(target);
        anchor.setOffset(target);
    }

    /**
     * Releases the feed's elastic pull (FeedRefreshLambda), as the other startLoad does with the
     * offsets kept as float states: a release that settles holds the offset and its anchor at
     * settleTo above the rest position (-settleTo) while the load runs; any other release puts both
     * back to 0.
     */
    public static void startLoad(app.flow.FlowDispatcher scope, State pullState,
            androidx.compose.runtime.MutableFloatState offset, androidx.compose.runtime.MutableFloatState anchor,
            float maxPull, float settleTo, boolean settle, float velocity) {
        float target = settle ? -settleTo : 0.0F;
        offset.setFloatValue(target);
        anchor.setFloatValue(target);
    }

    /**
     * The screen's title bar with a count (TaggedCallback restarts it): the title followed by the
     * count when it is above 0; tapping the bar runs onBack.
     */
    public static void notificationToolbar(String title, int count, Function0 onBack, styling.Decoration modifier,
            Composer composer, int changed) {
        NotificationWidgets.toolbar(count > 0 ? title + " " + count : title, false, onBack, modifier, composer, 0);
    }

    /** A row of ItemListRenderer: the entry's notification row with its two actions. */
    public static void selectTabValue(NotificationEntry entry, Function0 primaryAction, Function0 secondaryAction,
            Composer composer, int changed) {
        NotificationRow(entry, primaryAction, secondaryAction, composer, changed);
    }

    /**
     * Reloads the screen from the start (DeferredRender): the chat list through loadChats into chat
     * with the pending read state, then page 1 of the tab type, as the tab's own reload does: the
     * seven tab holders in NoticeType order, then the home tab's key holder and the extra holder.
     */
    public static void loadNotifications(Function1 loadChats, State screen, MutableState chat, State pending,
            NoticeType type, Function4 load, State refreshing, int key, MutableState home, MutableState likes,
            MutableState follows, MutableState replies, MutableState system, MutableState activities,
            MutableState mentions, MutableState homeKey, MutableState extra, Function1 onLoaded) {
        dispatchEffect(loadChats, chat, pending);
        new StateAction(type, load, key, (ChatActivityHolder) home, (ChatActivityHolder) homeKey,
                (ChatActivityHolder) extra, (ChatActivityHolder) likes, (ChatActivityHolder) follows,
                (ChatActivityHolder) replies, (ChatActivityHolder) system, (ChatActivityHolder) activities,
                (ChatActivityHolder) mentions).invoke();
    }

    /**
     * Ends a swipe (LayoutSuspendFunction, when the drag stops): the swipe offset (state, a
     * MutableFloatState in px) is kept between -upperPx and lowerPx.
     */
    public static void updateSwipeOffset(float lowerPx, float upperPx, State state, app.compose.Dimension start,
            app.compose.Dimension end) {
        androidx.compose.runtime.MutableFloatState offset = (androidx.compose.runtime.MutableFloatState) state;
        offset.setFloatValue(Math.max(-upperPx, Math.min(lowerPx, offset.getFloatValue())));
    }
}
