package app.notifications;

import androidx.compose.runtime.Composer;

import java.util.List;

/**
 * The home tab's notification rows in NotificationListBuilder (kind 1 the unread ones, kind 0 the
 * read ones): the row at the index, tapping it opens the notification through open. The other
 * handlers (actor profile, like, follow back, reply) are the screen's and are the row's actions.
 */
public final class NotificationItemsContent implements kotlin.jvm.functions.Function4 {
    public final List items;
    public final kotlin.jvm.functions.Function1 open;
    public final kotlin.jvm.functions.Function1 openProfile;
    public final kotlin.jvm.functions.Function3 toggleLike;
    public final kotlin.jvm.functions.Function2 followBack;
    public final kotlin.jvm.functions.Function1 reply;
    public final byte kind;

    public NotificationItemsContent(List items, kotlin.jvm.functions.Function1 open,
            kotlin.jvm.functions.Function1 openProfile, kotlin.jvm.functions.Function3 toggleLike,
            kotlin.jvm.functions.Function2 followBack, kotlin.jvm.functions.Function1 reply, byte kind) {
        this.items = items;
        this.open = open;
        this.openProfile = openProfile;
        this.toggleLike = toggleLike;
        this.followBack = followBack;
        this.reply = reply;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object itemScope, Object indexArg, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int flags = ((Integer) changed).intValue();
        if (composer.shouldExecute((flags & 0x91) != 144, flags & 1)) {
            NotificationItem item = (NotificationItem) items.get(((Integer) indexArg).intValue());
            NotificationsKt.commentItem(item, new NotificationsKt.ItemOpen(open, item), openProfile, toggleLike,
                    followBack, reply, false, false, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
