/*
 * Composable callback that forwards its captured unread flag, requestId, next callback and filter
 * to NotificationsKt.loadingIndicator each time it is invoked with a Composer. The second invoke
 * argument is ignored, and the lookup flags come from page with its lowest bit forced on.
 */
package app.notifications;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

public final class ArchiveFunction implements Function2 {

    public final Function0 next;

    public final boolean unread;

    public final long requestId;

    public final int page;

    public final ComposableLambda filter;

    public ArchiveFunction(boolean unread, long requestId,
            Function0 next,
            ComposableLambda filter, int page) {
        this.unread = unread;
        this.requestId = requestId;
        this.next = next;
        this.filter = filter;
        this.page = page;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // page | 1 sets bit 0 whatever page holds: page 4 gives 5, and page 5 stays 5.
        int lookup = ContextLookup.lookup(page | 1);
        NotificationsKt.loadingIndicator(unread, requestId,
                next, filter, composer, lookup);
        return Unit.INSTANCE;
    }
}
