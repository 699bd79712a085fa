/*
 * Callback run with a Boolean once a read-state update finishes. It clears the loading and pending
 * flags, then replaces the conversation list in state: true uses NotificationParser.applyReadState
 * on the current state and items, false merges the current list with the incoming items. With true
 * it also rewrites the page states from ScreenState so each notification is marked read with all
 * flags false, and refreshes the likes category through notifier when that category is selected.
 * It finishes with dispatchEffect.
 */
package app.notifications;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.collections.CollectionUtils;
import app.collections.MapUtils;
import kotlin.Unit;
import app.chat.ChatActivityHolder;
import androidx.compose.runtime.MutableState;
import app.ui3.ListFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class NotificationSync implements Function1 {

    public final List items;

    public final Function4 notifier;

    public final Function1 next;

    public final ChatActivityHolder state;

    public final ChatActivityHolder filter;

    public final MutableState loading;

    public final MutableState pending;

    public final ChatActivityHolder cursor;

    public final ChatActivityHolder result;

    public final ChatActivityHolder page;

    public final ChatActivityHolder sort;

    public final ChatActivityHolder unread;

    public final ChatActivityHolder tag;

    public final ChatActivityHolder limit;

    public final ChatActivityHolder listener;

    public final ScreenState sources;

    public final MutableState category;

    public final int mode;

    public NotificationSync(ScreenState sources, Function4 notifier,
            MutableState loading, MutableState pending,
            ChatActivityHolder state, List items,
            MutableState category, int mode, ChatActivityHolder filter,
            ChatActivityHolder sort, ChatActivityHolder unread,
            ChatActivityHolder tag, ChatActivityHolder limit,
            ChatActivityHolder listener, ChatActivityHolder page,
            ChatActivityHolder cursor, ChatActivityHolder result,
            Function1 next) {
        this.sources = sources;
        this.notifier = notifier;
        this.loading = loading;
        this.pending = pending;
        this.state = state;
        this.items = items;
        this.category = category;
        this.mode = mode;
        this.filter = filter;
        this.sort = sort;
        this.unread = unread;
        this.tag = tag;
        this.limit = limit;
        this.listener = listener;
        this.page = page;
        this.cursor = cursor;
        this.result = result;
        this.next = next;
    }

    @Override
    public final Object invoke(Object value) {
        boolean allRead = ((Boolean) value).booleanValue();
        // These are cleared before any state change, so the loading flag drops even when state is
        // not a ReadyState.
        loading.setValue(Boolean.FALSE);
        pending.setValue(null);
        Object cur = state.getValue();
        ReadyState ready = cur instanceof ReadyState ? (ReadyState) cur : null;
        // Any state other than ReadyState is left as is, but the effect at the end still runs.
        if (ready != null) {
            List newItems = items;
            // allRead picks applyReadState over mergeContent; both receive the same ReadyState and
            // item list, and state is written once.
            state.setValue(allRead
                    ? NotificationParser.applyReadState(ready, newItems)
                    : mergeContent(ready, newItems));
        }
        // Each of these seven page states that holds a Ready page is replaced; states holding
        // anything else are skipped.
        if (allRead) {
            List states = ListFactory.asList(new MutableState[] {
                    sources.settings, sources.previous,
                    sources.draft, sources.pending,
                    sources.cache, sources.history,
                    sources.tabs
            });
            Iterator i = states.iterator();
            while (i.hasNext()) {
                MutableState sl = (MutableState) i.next();
                Object v = sl.getValue();
                Ready s = v instanceof Ready ? (Ready) v : null;
                if (s != null) {
                    NotificationFeed f = s.feed;
                    MutableState sl2 = sl;
                    // Every group list goes through markRead, and every boolean flag of the new
                    // NotificationFeed is false.
                    sl2.setValue(Ready.copy$default(s,
                            new NotificationFeed(
                                    markRead(f.home),
                                    markRead(f.likes),
                                    markRead(f.follows),
                                    markRead(f.replies),
                                    markRead(f.system),
                                    markRead(f.mentions),
                                    false, false, false, false, false,
                                    markRead(f.activities), false),
                            false, null, 62));
                }
            }
            // Only the LIKES category triggers notifier, passing its key, its relation, the
            // integer 1 and an ActionFunction built with byte mode 0; for any other selected
            // category nothing more happens here.
            NoticeType pending = (NoticeType) category.getValue();
            NoticeType likes = NoticeType.LIKES;
            if (pending == likes) {
                notifier.invoke(
                        likes.key, likes.relation,
                        Integer.valueOf(1),
                        new ActionFunction(likes, mode, filter, sort, unread, tag,
                                limit, listener, page, cursor, result, (byte) 0));
            }
        }
        // Runs whether or not state held ReadyState and whether or not allRead was true.
        NotificationsKt.dispatchEffect(this.next, state, pending);
        return Unit.INSTANCE;
    }

    /**
     * Builds a new list holding a copy of each NotificationItem made with the boolean argument
     * true and the given copy mask; the input is only iterated, and an empty input yields an empty
     * list.
     */
    private static ArrayList markRead(Iterable entries) {
        // Pre-sizes the list to the collection's size, or to 10 when entries is not a Collection.
        ArrayList out = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
        Iterator t = entries.iterator();
        while (t.hasNext()) {
            NotificationItem notificationItem = (NotificationItem) t.next();
            out.add(NotificationItem.copy$default(notificationItem,
                    null, true, 33552383));
        }
        return out;
    }

    // Keeps the current order and takes the higher unread count where an item is newer in both lists.
    private static ReadyState mergeContent(ReadyState current, List items) {
        ArrayList arrayList = current.items;
        NotificationFeed profileTabState = NotificationParser.emptyGroups;
        int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
        int capacityFor = MapUtils.capacityFor(size);
        // Indexes the incoming items by stableKey with a capacity of at least 16; when a key
        // repeats, the later item overwrites the earlier one.
        java.util.Map container = new LinkedHashMap(capacityFor < 16 ? 16 : capacityFor);
        Iterator it = items.iterator();
        while (it.hasNext()) {
            ChatConversationItem chatConversationItem = (ChatConversationItem) it.next();
            Object key = chatConversationItem.stableKey;
            container.put(key, chatConversationItem);
        }
        // The output follows the current list's order and length only, so incoming items whose key
        // is absent from current are dropped.
        ArrayList merged = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        int count = arrayList.size();
        for (int index = 0; index < count; index++) {
            ChatConversationItem item = (ChatConversationItem) arrayList.get(index);
            ChatConversationItem existing = (ChatConversationItem) container
                    .get(item.stableKey);
            // Example: a current item with unread 2 and an incoming item with unread 5, where
            // isNewer(item, existing) is true, gives 5; when isNewer is false or the key is
            // absent, the current item is kept unchanged.
            ChatConversationItem source = (existing == null
                    || !NotificationParser.isNewer(item, existing))
                            ? item
                            : ChatConversationItem.withUnreadCount(item,
                                    Math.max(item.unreadCount,
                                            existing.unreadCount));
            merged.add(source);
        }
        return new ReadyState(merged);
    }
}
