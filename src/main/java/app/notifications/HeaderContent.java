package app.notifications;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/**
 * The home tab's headers in NotificationListBuilder, drawn from the loaded feed; openTab gets the
 * NoticeType of a tapped entry. Kind 4 is the categories row (likes, follows, replies), 5 the
 * system inbox, 6 the activity inbox and 7 the mention inbox.
 */
public final class HeaderContent implements kotlin.jvm.functions.Function3 {
    public final NotificationFeed feed;
    public final kotlin.jvm.functions.Function1 openTab;
    public final byte kind;

    public HeaderContent(NotificationFeed feed, kotlin.jvm.functions.Function1 openTab, byte kind) {
        this.feed = feed;
        this.openTab = openTab;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object itemScope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        if (!composer.shouldExecute((((Integer) changed).intValue() & 0x11) != 16, ((Integer) changed).intValue() & 1)) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        switch (kind) {
            case 4:
                NotificationsKt.interactionActions(feed, openTab, Modifier.Companion, composer, 0);
                break;
            case 5:
                NotificationsKt.systemNotificationItem(feed, openTab, composer, 0);
                break;
            case 6:
                NotificationsKt.activityMessageItem(feed, openTab, composer, 0);
                break;
            default:
                NotificationsKt.atMeItem(feed, openTab, composer, 0);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
