package app.notifications;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.values.Size2;

/**
 * The expanded part of a notification card (NotificationCardContent): the likes, follows and
 * replies buttons of the feed, inset by the card's start and end padding; a tapped button hands
 * its NoticeType to onSelect. shape is the card's lazily read shape value and is not drawn here.
 */
public final class RoundedCardRenderer implements kotlin.jvm.functions.Function3 {
    public final float paddingStart;
    public final float paddingEnd;
    public final Size2 shape;
    public final NotificationFeed feed;
    public final kotlin.jvm.functions.Function1 onSelect;

    public RoundedCardRenderer(float paddingStart, float paddingEnd, Size2 shape, NotificationFeed feed,
            kotlin.jvm.functions.Function1 onSelect) {
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.shape = shape;
        this.feed = feed;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object boxScope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            NotificationsKt.interactionActions(feed, onSelect,
                    NotificationWidgets.padding(Modifier.Companion, paddingStart, 0.0F, paddingEnd, 0.0F), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
