package app.notifications;

import androidx.compose.foundation.lazy.LazyListScope;

/**
 * The items of the notifications panel (SettingsPanel): the likes, follows and replies buttons,
 * then the system, activity and mention entries of the feed; a tapped entry hands its NoticeType
 * to onSelect. kind only tells the lambdas apart.
 */
public final class PanelClickHandler implements kotlin.jvm.functions.Function1 {
    public final NotificationFeed feed;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final byte kind;

    public PanelClickHandler(NotificationFeed feed, kotlin.jvm.functions.Function1 onSelect, byte kind) {
        this.feed = feed;
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope) {
        LazyListScope list = (LazyListScope) scope;
        list.item("notification-categories", "header", new HeaderContent(feed, onSelect, (byte) 4));
        list.item("notification-system-inbox", "inbox", new HeaderContent(feed, onSelect, (byte) 5));
        list.item("notification-activity-inbox", "inbox", new HeaderContent(feed, onSelect, (byte) 6));
        list.item("notification-mention-inbox", "inbox", new HeaderContent(feed, onSelect, (byte) 7));
        return kotlin.Unit.INSTANCE;
    }
}
