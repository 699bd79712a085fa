/*
 * Fills a Compose lazy list with the notification screen's rows from a feed state, the selected
 * tab, the loaded items and a chat state. Compose calls invoke with a LazyListScope; invoke
 * branches first on the feed state (loading, error, ready) and then, when ready, on whether the
 * tab is HOME. Each row is added through item or items with a fixed string key and a content type,
 * and draws through a renderer object, wrapped in ComposableLambdaImpl, that carries the callbacks
 * and states it needs from the fields. Only final fields are read, so repeated calls with the same
 * inputs add the same rows.
 */
package app.notifications;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NotificationListBuilder implements kotlin.jvm.functions.Function1 {
    /**
     * Feed state: equality with DefaultRoute.INSTANCE means loading, ErrorRoute an error, Ready
     * loaded; any other value makes invoke throw.
     */
    public final FeedEvent state;
    public final NoticeType tab;
    public final kotlin.jvm.functions.Function0 showHeaders;
    public final NotificationFeed titleStyle;
    public final kotlin.jvm.functions.Function0 extras;
    public final kotlin.jvm.functions.Function2 listener;
    public final kotlin.jvm.functions.Function1 subtitleStyle;
    public final kotlin.jvm.functions.Function1 footerStyle;
    public final kotlin.jvm.functions.Function1 sidebar;
    /**
     * When true, the HOME tab omits the categories header and the three inbox rows.
     */
    public final boolean trailing;
    public final app.measure.Dp fallback;
    public final kotlin.jvm.functions.Function1 avatar;
    /**
     * Notification items to show; on HOME they are split by isRead, on other tabs shown as one run
     * or, when empty, replaced by the empty-state row.
     */
    public final List index;
    /**
     * Chat state: ChatLoading.INSTANCE, ErrorState or ReadyState; read only on the HOME tab.
     */
    public final Marker headerStyle;
    public final kotlin.jvm.functions.Function0 bodyStyle;
    public final kotlin.jvm.functions.Function3 actions;
    public final kotlin.jvm.functions.Function1 divider;
    public final kotlin.jvm.functions.Function1 badge;
    /**
     * Passed only to TabItemsContent, for tabs other than HOME.
     */
    public final boolean subtitleStyle2;

    @Override
    public final Object invoke(Object object) {
        androidx.compose.foundation.lazy.LazyListScope listScope = (androidx.compose.foundation.lazy.LazyListScope) object;
        DefaultRoute loading = DefaultRoute.INSTANCE;
        FeedEvent state = this.state;
        // Loading is tested by equality with the DefaultRoute singleton, not by type, before the
        // instanceof checks for error and ready.
        boolean isLoading = kotlin.jvm.internal.Intrinsics.areEqual(state, loading);
        app.measure.Dp fallback = this.fallback;
        if (isLoading) {
            ItemLambda key = new ItemLambda((byte) 6);
            LoadingContent content = new LoadingContent(fallback, (byte) 1);
            // While loading only this one row is added, so neither tab content nor a load-more
            // footer follows; the fallback Dp goes to LoadingContent.
            listScope.item("notification-loading", "state", (kotlin.jvm.functions.Function3) new androidx.compose.runtime.internal.ComposableLambdaImpl(-22243669, true, content));
        } else if (state instanceof ErrorRoute) {
            ItemLambda key = new ItemLambda((byte) 3);
            // ErrorContent gets the failed state, the extras callback and the fallback Dp; as with
            // loading, this row is the whole list.
            ErrorContent content = new ErrorContent(state, extras, fallback, (byte) 0);
            listScope.item("notification-error", "state", (kotlin.jvm.functions.Function3) new androidx.compose.runtime.internal.ComposableLambdaImpl(-1799484716, true, content));
        } else {
            // A state that is none of loading, error or loaded throws
            // NoWhenBranchMatchedException.
            if (!(state instanceof Ready)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            NoticeType home = NoticeType.HOME;
            NoticeType tab = this.tab;
            List items = this.index;
            if (tab == home) {
                // The home tab shows unread items first and read items after the chats
                ArrayList unread = new ArrayList<>();
                // Two passes over the same list keep each group in source order: for items [A
                // unread, B read, C unread], unread becomes [A, C] and read becomes [B], so A and
                // C follow the new heading and B comes last.
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (!((NotificationItem) item).isRead) {
                        unread.add(item);
                    }
                }
                ArrayList read = new ArrayList<>();
                Iterator readIterator = items.iterator();
                while (readIterator.hasNext()) {
                    Object item = readIterator.next();
                    if (((NotificationItem) item).isRead) {
                        read.add(item);
                    }
                }
                boolean trailing = this.trailing;
                NotificationFeed titleStyle = this.titleStyle;
                kotlin.jvm.functions.Function1 sidebar = this.sidebar;
                if (!trailing) {
                    HeaderContent header = new HeaderContent(titleStyle, sidebar, (byte) 4);
                    listScope.item("notification-categories", "header",
                            (kotlin.jvm.functions.Function3) new androidx.compose.runtime.internal.ComposableLambdaImpl(-1122308119, true, header));
                }
                // An empty unread list drops both the heading row and its items, so the heading
                // never appears without entries below it.
                if (!unread.isEmpty()) {
                    listScope.item("notification-new-heading", "header", NotificationsKt.newHeadingContent);
                    ItemLambda key = new ItemLambda((byte) 4);
                    ItemLambda contentType = new ItemLambda((byte) 5);
                    int size = unread.size();
                    // Each group pairs its ItemLambda with its own list; the bytes used here, 3
                    // and 4, differ from the read list's 7 and 0 and the chat list's 5 and 6.
                    ListItemLambda keys = new ListItemLambda(key, unread, (byte) 3);
                    ListItemLambda contentTypes = new ListItemLambda(contentType, unread, (byte) 4);
                    // The trailing byte is 1 here and 0 for the read group; the other five
                    // callbacks are the same fields for both groups.
                    NotificationItemsContent content = new NotificationItemsContent(unread, avatar, footerStyle, actions,
                            listener, subtitleStyle, (byte) 1);
                    listScope.items(size, keys, contentTypes, (kotlin.jvm.functions.Function4) new androidx.compose.runtime.internal.ComposableLambdaImpl(-1117249557, true, content));
                }
                // The three inbox rows share the inbox content type and differ only in the
                // HeaderContent kind, 5, 6 and 7, each built from the same titleStyle and sidebar.
                if (!trailing) {
                    HeaderContent header = new HeaderContent(titleStyle, sidebar, (byte) 5);
                    listScope.item("notification-system-inbox", "inbox",
                            (kotlin.jvm.functions.Function3) new androidx.compose.runtime.internal.ComposableLambdaImpl(-679988831, true, header));
                }
                if (!trailing) {
                    HeaderContent header = new HeaderContent(titleStyle, sidebar, (byte) 6);
                    listScope.item("notification-activity-inbox", "inbox",
                            (kotlin.jvm.functions.Function3) new androidx.compose.runtime.internal.ComposableLambdaImpl(2093584930, true, header));
                }
                if (!trailing) {
                    HeaderContent header = new HeaderContent(titleStyle, sidebar, (byte) 7);
                    listScope.item("notification-mention-inbox", "inbox",
                            (kotlin.jvm.functions.Function3) new androidx.compose.runtime.internal.ComposableLambdaImpl(572191395, true, header));
                }
                ChatLoading chatLoading = ChatLoading.INSTANCE;
                Marker chatState = this.headerStyle;
                // Chat loading is also detected by equality with a singleton; the chat section
                // sits between the inbox rows and the read items.
                if (kotlin.jvm.internal.Intrinsics.areEqual(chatState, chatLoading)) {
                    listScope.item("chat-loading", "chat-state", NotificationsKt.chatLoadingContent);
                } else if (chatState instanceof ErrorState) {
                    // StateRenderer kind 3 casts first to ErrorState, which the check above
                    // guarantees.
                    StateRenderer content = new StateRenderer(chatState, bodyStyle, (byte) 3);
                    listScope.item("chat-error", "chat-state",
                            (kotlin.jvm.functions.Function3) new androidx.compose.runtime.internal.ComposableLambdaImpl(1927829359, true, content));
                } else {
                    // A chat state that is none of loading, error or loaded throws here as
                    // well.
                    if (!(chatState instanceof ReadyState)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    ArrayList chats = ((ReadyState) chatState).items;
                    // A ready chat state with no chats adds nothing, not even a placeholder row.
                    if (!chats.isEmpty()) {
                        ItemLambda key = new ItemLambda((byte) 7);
                        ItemLambda contentType = new ItemLambda((byte) 8);
                        int size = chats.size();
                        ListItemLambda keys = new ListItemLambda(key, chats, (byte) 5);
                        ListItemLambda contentTypes = new ListItemLambda(contentType, chats, (byte) 6);
                        // Chat rows get only the chat list and the divider and badge callbacks,
                        // none of the notification callbacks.
                        ChatItemsContent content = new ChatItemsContent(chats, divider, badge);
                        listScope.items(size, keys, contentTypes, (kotlin.jvm.functions.Function4) new androidx.compose.runtime.internal.ComposableLambdaImpl(-1117249557, true, content));
                    }
                }
                if (!read.isEmpty()) {
                    ItemLambda key = new ItemLambda((byte) 9);
                    ItemLambda contentType = new ItemLambda((byte) 10);
                    int size = read.size();
                    ListItemLambda keys = new ListItemLambda(key, read, (byte) 7);
                    ListItemLambda contentTypes = new ListItemLambda(contentType, read, (byte) 0);
                    NotificationItemsContent content = new NotificationItemsContent(read, avatar, footerStyle, actions,
                            listener, subtitleStyle, (byte) 0);
                    listScope.items(size, keys, contentTypes, (kotlin.jvm.functions.Function4) new androidx.compose.runtime.internal.ComposableLambdaImpl(-1117249557, true, content));
                }
            } else if (items.isEmpty()) {
                ItemLambda key = new ItemLambda((byte) 11);
                StateRenderer content = new StateRenderer(tab, fallback, (byte) 4);
                listScope.item("notification-empty", "state", (kotlin.jvm.functions.Function3) new androidx.compose.runtime.internal.ComposableLambdaImpl(-813203081, true, content));
            } else {
                ItemLambda key = new ItemLambda((byte) 12);
                ItemLambda contentType = new ItemLambda((byte) 1);
                int size = items.size();
                ListItemLambda keys = new ListItemLambda(key, items, (byte) 1);
                ListItemLambda contentTypes = new ListItemLambda(contentType, items, (byte) 2);
                // Tabs other than HOME show every item in one run, with no read/unread split,
                // heading or chat section.
                TabItemsContent content = new TabItemsContent(items, tab, avatar, footerStyle, actions, listener,
                        subtitleStyle, subtitleStyle2);
                listScope.items(size, keys, contentTypes, (kotlin.jvm.functions.Function4) new androidx.compose.runtime.internal.ComposableLambdaImpl(-1117249557, true, content));
            }
            // Reached after both the HOME and the other-tab content, so the footer is always the
            // last row of a ready list.
            Ready loaded = (Ready) state;
            // The footer appears when more pages exist or the last page load failed; with hasMore
            // false and loadMoreError null, nothing follows the content.
            if (loaded.hasMore || loaded.loadMoreError != null) {
                ItemLambda key = new ItemLambda((byte) 2);
                // StateRenderer kind 2 casts state to Ready, which holds in this
                // branch.
                StateRenderer content = new StateRenderer(state, showHeaders, (byte) 2);
                listScope.item("notification-load-more", "state", (kotlin.jvm.functions.Function3) new androidx.compose.runtime.internal.ComposableLambdaImpl(1038789829, true, content));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Parameter order differs from field declaration order, and list is stored in the field named
     * index.
     */
    public NotificationListBuilder(FeedEvent state, NoticeType tab, List list, boolean trailing,
            Marker headerStyle, app.measure.Dp fallback, kotlin.jvm.functions.Function0 extras, NotificationFeed titleStyle,
            kotlin.jvm.functions.Function1 sidebar, kotlin.jvm.functions.Function1 avatar, kotlin.jvm.functions.Function1 footerStyle, kotlin.jvm.functions.Function3 actions,
            kotlin.jvm.functions.Function2 listener, kotlin.jvm.functions.Function1 subtitleStyle, kotlin.jvm.functions.Function0 bodyStyle, kotlin.jvm.functions.Function1 divider,
            kotlin.jvm.functions.Function1 badge, boolean subtitleStyle2, kotlin.jvm.functions.Function0 showHeaders) {
        this.state = state;
        this.tab = tab;
        this.index = list;
        this.trailing = trailing;
        this.headerStyle = headerStyle;
        this.fallback = fallback;
        this.extras = extras;
        this.titleStyle = titleStyle;
        this.sidebar = sidebar;
        this.avatar = avatar;
        this.footerStyle = footerStyle;
        this.actions = actions;
        this.listener = listener;
        this.subtitleStyle = subtitleStyle;
        this.bodyStyle = bodyStyle;
        this.divider = divider;
        this.badge = badge;
        this.subtitleStyle2 = subtitleStyle2;
        this.showHeaders = showHeaders;
    }
}
