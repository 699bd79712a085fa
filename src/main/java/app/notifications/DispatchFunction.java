/*
 * Composable callback that renders one notification feed row, choosing the item composable by the
 * mode byte fixed at construction: 0 calls activityMessageItem, 1 calls atMeItem, and any other
 * value calls systemNotificationItem. Each branch passes the same feed and callback, a Composer
 * cast from the first argument, and flags looked up from the constant 1.
 */
package app.notifications;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

public final class DispatchFunction implements Function2 {

    public final Function1 next;

    public final NotificationFeed payload;

    public final byte mode;

    public DispatchFunction(NotificationFeed payload, Function1 next, int changed,
            byte mode) {
        this.mode = mode;
        this.payload = payload;
        this.next = next;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch(mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int lookup = ContextLookup.lookup(1);
                NotificationsKt.activityMessageItem(payload,
                        next, composer, lookup);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) composerArg;
                int lookup2 = ContextLookup.lookup(1);
                NotificationsKt.atMeItem(payload,
                        next, composer2, lookup2);
                return Unit.INSTANCE;
            }
            // Covers every mode other than 0 and 1, including negative byte values.
            default: {
                Composer composer3 = (Composer) composerArg;
                int lookup3 = ContextLookup.lookup(1);
                NotificationsKt.systemNotificationItem(payload,
                        next, composer3, lookup3);
                return Unit.INSTANCE;
            }
        }
    }
}
