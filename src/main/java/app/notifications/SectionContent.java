package app.notifications;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * One of the home tab's list items (TaskDispatcher kind 0 adds them in this order): 0 the likes,
 * follows and replies buttons, 1 the system inbox, 2 the activity inbox, 3 the mentions inbox.
 * callback gets the NoticeType of the tab to open.
 */
public final class SectionContent implements Function3 {
    public final byte kind;
    public final NotificationFeed feed;
    public final Function1 callback;

    public SectionContent(NotificationFeed feed, Function1 callback, byte kind) {
        this.kind = kind;
        this.feed = feed;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object itemScope, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Skipped while the item's inputs are unchanged.
        if (!composer.shouldExecute(((Integer) changed & 17) != 16, (Integer) changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 0:
                NotificationsKt.interactionActions(feed, callback, Modifier.Companion, composer, 0);
                break;
            case 1:
                NotificationsKt.systemNotificationItem(feed, callback, composer, 0);
                break;
            case 2:
                NotificationsKt.activityMessageItem(feed, callback, composer, 0);
                break;
            default:
                NotificationsKt.atMeItem(feed, callback, composer, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
