package app.notifications;

import androidx.compose.runtime.Composer;

import java.util.List;

/**
 * The rows of a tab other than home in NotificationListBuilder: the row at the index, titled with
 * the activity on the activities tab; tapping it opens the notification through open, and the
 * screen's other handlers are the row's actions.
 */
public final class TabItemsContent implements kotlin.jvm.functions.Function4 {
    public final List items;
    public final NoticeType tab;
    public final kotlin.jvm.functions.Function1 open;
    public final kotlin.jvm.functions.Function1 openProfile;
    public final kotlin.jvm.functions.Function3 toggleLike;
    public final kotlin.jvm.functions.Function2 followBack;
    public final kotlin.jvm.functions.Function1 reply;
    public final boolean compact;

    public TabItemsContent(List items, NoticeType tab, kotlin.jvm.functions.Function1 open,
            kotlin.jvm.functions.Function1 openProfile, kotlin.jvm.functions.Function3 toggleLike,
            kotlin.jvm.functions.Function2 followBack, kotlin.jvm.functions.Function1 reply, boolean compact) {
        this.items = items;
        this.tab = tab;
        this.open = open;
        this.openProfile = openProfile;
        this.toggleLike = toggleLike;
        this.followBack = followBack;
        this.reply = reply;
        this.compact = compact;
    }

    @Override
    public final Object invoke(Object itemScope, Object indexArg, Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        int flags = ((Integer) changed).intValue();
        if (composer.shouldExecute((flags & 0x91) != 144, flags & 1)) {
            NotificationItem item = (NotificationItem) items.get(((Integer) indexArg).intValue());
            NotificationsKt.commentItem(item, new NotificationsKt.ItemOpen(open, item), openProfile, toggleLike,
                    followBack, reply, false, tab == NoticeType.ACTIVITIES, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
