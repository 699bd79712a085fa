/*
 * Turns one feed state into lazy-grid items each time it is invoked. The state first picks a
 * single placeholder item or the loaded rows. Only the Ready branch goes on to add the load-more
 * footer. Row lists go to grid.items with the same list in the key wrapper, the content-type
 * wrapper and the content class, so the three read matching indices. The constructor only stores
 * its arguments, except that it adapts toggleLike into the Function3 the row content classes take.
 */
package app.notifications;

import androidx.compose.foundation.lazy.grid.LazyGridScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the archive's lazy grid from state, as NotificationListBuilder fills the list: the loading
 * item, the error item, or the loaded rows (on the home tab the unread rows, the inbox entries
 * unless headers are hidden, the chat rows and then the read rows; on other tabs the tab's rows or
 * its empty hint), and a load-more footer while more pages exist or after a failed page load.
 * State items take the full width and the given height. Each item takes one cell.
 */
public final class ArchiveItemsContent implements kotlin.jvm.functions.Function1 {
    /**
     * Only DefaultRoute, ErrorRoute and Ready are handled; any other FeedEvent makes invoke throw
     * NoWhenBranchMatchedException.
     */
    public final FeedEvent state;
    public final NoticeType tab;
    public final List items;
    /**
     * Read only on the home tab, where it drops the categories header and all three inbox items.
     */
    public final boolean hideHeaders;
    /**
     * Read only on the home tab; ChatLoading, ErrorState and ReadyState are handled, and any other
     * value throws.
     */
    public final Marker chatState;
    public final app.measure.Dp stateHeight;
    public final kotlin.jvm.functions.Function0 retry;
    public final NotificationFeed feed;
    public final kotlin.jvm.functions.Function1 openTab;
    public final kotlin.jvm.functions.Function1 openNotification;
    public final kotlin.jvm.functions.Function1 openProfile;
    public final kotlin.jvm.functions.Function3 toggleLike;
    public final kotlin.jvm.functions.Function2 followBack;
    public final kotlin.jvm.functions.Function1 openReply;
    public final kotlin.jvm.functions.Function0 chatRetry;
    public final kotlin.jvm.functions.Function1 openChat;
    public final kotlin.jvm.functions.Function1 deleteChat;
    public final boolean compact;
    public final kotlin.jvm.functions.Function0 loadMore;

    public ArchiveItemsContent(FeedEvent state, NoticeType tab, List items, boolean hideHeaders, Marker chatState,
            app.measure.Dp stateHeight, kotlin.jvm.functions.Function0 retry, NotificationFeed feed,
            kotlin.jvm.functions.Function1 openTab, kotlin.jvm.functions.Function1 openNotification,
            kotlin.jvm.functions.Function1 openProfile, Object toggleLike, kotlin.jvm.functions.Function2 followBack,
            kotlin.jvm.functions.Function1 openReply, kotlin.jvm.functions.Function0 chatRetry,
            kotlin.jvm.functions.Function1 openChat, kotlin.jvm.functions.Function1 deleteChat, boolean compact,
            kotlin.jvm.functions.Function0 loadMore) {
        this.state = state;
        this.tab = tab;
        this.items = items;
        this.hideHeaders = hideHeaders;
        this.chatState = chatState;
        this.stateHeight = stateHeight;
        this.retry = retry;
        this.feed = feed;
        this.openTab = openTab;
        this.openNotification = openNotification;
        this.openProfile = openProfile;
        // A non-null toggleLike must be a ContentRenderer, or this cast throws ClassCastException;
        // the stored value is a bound reference to its compose method.
        this.toggleLike = toggleLike == null ? null
                : (kotlin.jvm.functions.Function3) ((app.events.ContentRenderer) toggleLike)::compose;
        this.followBack = followBack;
        this.openReply = openReply;
        this.chatRetry = chatRetry;
        this.openChat = openChat;
        this.deleteChat = deleteChat;
        this.compact = compact;
        this.loadMore = loadMore;
    }

    @Override
    public final Object invoke(Object scope) {
        LazyGridScope grid = (LazyGridScope) scope;
        // The loading state is one shared instance, so identity picks it; returning here means no
        // footer is added.
        if (state == DefaultRoute.INSTANCE) {
            grid.item("notification-loading", null, "state", new LoadingContent(stateHeight, (byte) 1));
            return kotlin.Unit.INSTANCE;
        }
        // Like the loading case, the error item returns early, so a failed first load never shows
        // the load-more footer.
        if (state instanceof ErrorRoute) {
            grid.item("notification-error", null, "state", new ErrorContent(state, retry, stateHeight, (byte) 0));
            return kotlin.Unit.INSTANCE;
        }
        if (!(state instanceof Ready)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        if (tab == NoticeType.HOME) {
            // Splits the rows by isRead and keeps their order, e.g. [A unread, B read, C unread]
            // gives unread [A, C] and read [B].
            ArrayList unread = new ArrayList();
            ArrayList read = new ArrayList();
            for (Object item : items) {
                (((NotificationItem) item).isRead ? read : unread).add(item);
            }
            if (!hideHeaders) {
                grid.item("notification-categories", null, "header", new HeaderContent(feed, openTab, (byte) 4));
            }
            // The "new" heading and the unread rows appear only when at least one row is unread;
            // read rows follow later with no heading of their own.
            if (!unread.isEmpty()) {
                grid.item("notification-new-heading", null, "header", NotificationsKt.newHeadingContent);
                rows(grid, unread, (byte) 1);
            }
            if (!hideHeaders) {
                grid.item("notification-system-inbox", null, "inbox", new HeaderContent(feed, openTab, (byte) 5));
                grid.item("notification-activity-inbox", null, "inbox", new HeaderContent(feed, openTab, (byte) 6));
                grid.item("notification-mention-inbox", null, "inbox", new HeaderContent(feed, openTab, (byte) 7));
            }
            if (chatState == ChatLoading.INSTANCE) {
                grid.item("chat-loading", null, "chat-state", NotificationsKt.chatLoadingContent);
            } else if (chatState instanceof ErrorState) {
                grid.item("chat-error", null, "chat-state", new StateRenderer(chatState, chatRetry, (byte) 3));
            } else if (chatState instanceof ReadyState) {
                ArrayList chats = ((ReadyState) chatState).items;
                // A loaded but empty chat list adds no items at all, not even an empty hint.
                if (!chats.isEmpty()) {
                    grid.items(chats.size(), new ListItemLambda(new ItemLambda((byte) 7), chats, (byte) 5), null,
                            new ListItemLambda(new ItemLambda((byte) 8), chats, (byte) 6),
                            new ChatItemsContent(chats, openChat, deleteChat));
                }
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            if (!read.isEmpty()) {
                rows(grid, read, (byte) 0);
            }
        } else if (items.isEmpty()) {
            // On other tabs an empty list yields one empty-state item, built from the tab and the
            // state height.
            grid.item("notification-empty", null, "state", new StateRenderer(tab, stateHeight, (byte) 4));
        } else {
            grid.items(items.size(), new ListItemLambda(new ItemLambda((byte) 12), items, (byte) 1), null,
                    new ListItemLambda(new ItemLambda((byte) 1), items, (byte) 2),
                    new TabItemsContent(items, tab, openNotification, openProfile, toggleLike, followBack, openReply,
                            compact));
        }
        // Only Ready reaches this line, since the loading and error branches returned and any
        // other state threw.
        Ready loaded = (Ready) state;
        // The footer shows while more pages exist or after a page load failed, e.g. hasMore false
        // with a non-null loadMoreError still shows it, so the page can be retried.
        if (loaded.hasMore || loaded.loadMoreError != null) {
            grid.item("notification-load-more", null, "state", new StateRenderer(state, loadMore, (byte) 2));
        }
        return kotlin.Unit.INSTANCE;
    }

    /** The home tab's unread (kind 1) or read (kind 0) rows. */
    private void rows(LazyGridScope grid, List rows, byte kind) {
        // kind is passed through to NotificationItemsContent; the key and content-type wrappers
        // are built the same way for both the unread and the read list.
        grid.items(rows.size(), new ListItemLambda(new ItemLambda((byte) 4), rows, (byte) 3), null,
                new ListItemLambda(new ItemLambda((byte) 5), rows, (byte) 4),
                new NotificationItemsContent(rows, openNotification, openProfile, toggleLike, followBack, openReply,
                        kind));
    }
}
