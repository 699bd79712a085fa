package app.notifications;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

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
     * The notifications screen: a row of the seven tabs over the selected tab's list. The tab's
     * page 1 is loaded through loadNotifications when the tab is shown and holds nothing yet (again
     * on each new visit); the list's footer loads the next page. The tab states live in a
     * remembered ScreenState: settings, previous, draft, pending, cache, history and tabs hold the
     * tabs in NoticeType order, current the key (visit) that the home tab was loaded for, home the
     * selected tab.
     */
    public static void notificationScreen(Function0 reloadCurrent, Function4 loadNotifications, Function1 loadChats,
            Function1 openChat, Function2 deleteChat, Function1 openNotification, Function1 openActorProfile,
            Function3 toggleLike, Function2 followBack, Function1 openReplyDialog, Function1 requestClearAll,
            Function1 reloadGeneral, Function1 openRecharge, boolean chatMode, boolean active, int visit,
            float bottomPaddingDp, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1187540312);
        Object stored = composer.rememberedValue();
        if (stored == Composer.Companion.getEmpty()) {
            stored = new ScreenState();
            composer.updateRememberedValue(stored);
        }
        ScreenState store = (ScreenState) stored;
        NoticeType selected = (NoticeType) store.home.getValue();
        FeedEvent tab = selectTabValue(store.settings, store.previous, store.draft, store.pending, store.cache,
                store.history, store.tabs, selected);
        StateAction reload = new StateAction(selected, loadNotifications, visit, store.settings, store.previous,
                store.draft, store.pending, store.cache, store.history, store.tabs, store.current, store.detail);
        StateAction loadMore = new StateAction(selected, loadNotifications, store.settings, store.previous,
                store.draft, store.pending, store.cache, store.history, store.tabs, visit, store.current,
                store.detail);
        EffectsKt.DisposableEffect(selected, Integer.valueOf(visit), new TabLoadEffect(active, tab, reload), composer, 0);

        NoticeType[] types = NoticeType.values();
        List titles = new ArrayList(types.length);
        for (NoticeType type : types) {
            titles.add(type.title);
        }
        NotificationWidgets.screen(titles, selected.ordinal(), new TabSelect(store.home), bottomPaddingDp,
                new TabList(selected, tab, openNotification, new TabSelectByType(store.home), reload, loadMore),
                composer, 0);

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PairAction(reloadCurrent, loadNotifications, loadChats, openChat, deleteChat,
                    openNotification, openActorProfile, toggleLike, followBack, openReplyDialog, requestClearAll,
                    reloadGeneral, openRecharge, chatMode, active, visit, bottomPaddingDp, changed));
        }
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

    /** Loads the shown tab's page 1 when the page is active and the tab holds no page yet. */
    static final class TabLoadEffect implements Function1 {
        final boolean active;
        final FeedEvent tab;
        final StateAction reload;

        TabLoadEffect(boolean active, FeedEvent tab, StateAction reload) {
            this.active = active;
            this.tab = tab;
            this.reload = reload;
        }

        @Override
        public Object invoke(Object scope) {
            Ref.BooleanRef running = new Ref.BooleanRef();
            running.element = active;
            if (active && !(tab instanceof Ready)) {
                reload.invoke();
            }
            return new EffectDisposer(running, (byte) 0);
        }
    }

    /** Selects the tab at a title's index. */
    static final class TabSelect implements Function1 {
        final MutableState selected;

        TabSelect(MutableState selected) {
            this.selected = selected;
        }

        @Override
        public Object invoke(Object index) {
            selected.setValue(NoticeType.values()[((Integer) index).intValue()]);
            return Unit.INSTANCE;
        }
    }

    /** Selects the tab of a NoticeType (the home tab's entries). */
    static final class TabSelectByType implements Function1 {
        final MutableState selected;

        TabSelectByType(MutableState selected) {
            this.selected = selected;
        }

        @Override
        public Object invoke(Object type) {
            selected.setValue((NoticeType) type);
            return Unit.INSTANCE;
        }
    }

    /** Fills the list for one tab state: its rows and footer, an error, an empty hint or a spinner. */
    static final class TabList implements Function1 {
        final NoticeType type;
        final FeedEvent state;
        final Function1 openNotification;
        final Function1 selectTab;
        final Function0 reload;
        final Function0 loadMore;

        TabList(NoticeType type, FeedEvent state, Function1 openNotification, Function1 selectTab, Function0 reload,
                Function0 loadMore) {
            this.type = type;
            this.state = state;
            this.openNotification = openNotification;
            this.selectTab = selectTab;
            this.reload = reload;
            this.loadMore = loadMore;
        }

        @Override
        public Object invoke(Object scopeArg) {
            LazyListScope list = (LazyListScope) scopeArg;
            if (state instanceof Ready) {
                Ready ready = (Ready) state;
                if (type == NoticeType.HOME) {
                    list.item("notification-entries", "entries", new ListSlot((byte) 0, ready, null, this));
                }
                List items = tabItems(ready.feed, type);
                if (items.isEmpty()) {
                    list.item("notification-empty", "empty", new ListSlot((byte) 3, type.emptyMessage, null, this));
                }
                for (int i = 0; i < items.size(); i++) {
                    NotificationItem item = (NotificationItem) items.get(i);
                    list.item(item.stableKey, "notification", new ListSlot((byte) 1, item, null, this));
                }
                list.item("notification-footer", "footer", new ListSlot((byte) 2, ready, null, this));
            } else if (state instanceof ErrorRoute) {
                list.item("notification-error", "error",
                        new ListSlot((byte) 4, ((ErrorRoute) state).message.concat("，点击重试"), null, this));
            } else {
                list.item("notification-loading", "loading", new ListSlot((byte) 5, null, null, this));
            }
            return Unit.INSTANCE;
        }
    }

    /** One slot of TabList; kind picks what it draws. */
    static final class ListSlot implements Function3 {
        final byte kind;
        final Object value;
        final Object extra;
        final TabList list;

        ListSlot(byte kind, Object value, Object extra, TabList list) {
            this.kind = kind;
            this.value = value;
            this.extra = extra;
            this.list = list;
        }

        @Override
        public Object invoke(Object itemScope, Object composerArg, Object changed) {
            Composer composer = (Composer) composerArg;
            switch (kind) {
                case 0: {
                    NotificationFeed feed = ((Ready) value).feed;
                    interactionActions(feed, list.selectTab, Modifier.Companion, composer, 0);
                    systemNotificationItem(feed, list.selectTab, composer, 0);
                    activityMessageItem(feed, list.selectTab, composer, 0);
                    atMeItem(feed, list.selectTab, composer, 0);
                    break;
                }
                case 1: {
                    NotificationItem item = (NotificationItem) value;
                    commentItem(item, new ItemOpen(list.openNotification, item), null, null, null, null, false,
                            list.type == NoticeType.ACTIVITIES, composer, 0, 0);
                    break;
                }
                case 2: {
                    Ready ready = (Ready) value;
                    if (ready.isLoadingMore) {
                        NotificationWidgets.progress(NotificationWidgets.padding(Modifier.Companion, 0.0F, 12.0F, 0.0F,
                                12.0F), 20.0F, composer, 0);
                    } else {
                        LoadMoreFooter(ready.hasMore, ready.loadMoreError, list.loadMore, Modifier.Companion, composer, 0);
                    }
                    break;
                }
                case 3:
                    EmptyState((String) value, Modifier.Companion, composer, 0);
                    break;
                case 4:
                    ErrorMessage((String) value, false, list.reload, composer, 0, 2);
                    break;
                default:
                    NotificationWidgets.progress(NotificationWidgets.padding(Modifier.Companion, 0.0F, 48.0F, 0.0F, 0.0F),
                            28.0F, composer, 0);
                    break;
            }
            return Unit.INSTANCE;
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
     * One notification of a list. For the activities tab the row is titled with the activity; the
     * other arguments are the list's own slots and do not change the row.
     */
    public static void commentItem(NotificationItem item, Function0 onClick, Object footer, Object modifier,
            Object arrangement, Object padding, boolean showDivider, boolean isActivities, Composer composer,
            int changed, int defaults) {
        itemEntry(item, onClick, isActivities, composer);
    }

    private static void itemEntry(NotificationItem item, Function0 onClick, boolean isActivity, Composer composer) {
        composer.startReplaceGroup(1870417120);
        Function2 avatar = ComposableLambdaKt.rememberComposableLambda(1870417121, true,
                new AvatarSlot(item.actorAvatarUrl, item.actorUsername), composer, 54);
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

    /** Draws a row's avatar. */
    static final class AvatarSlot implements Function2 {
        final String url;
        final String name;

        AvatarSlot(String url, String name) {
            this.url = url;
            this.name = name;
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            AvatarImageComposer.INSTANCE.ComposeAvatar(url, name.concat("的头像"), Modifier.Companion, 40.0F, 0,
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
}
