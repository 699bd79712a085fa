package app.notifications;

import app.callbacks.ActionCallable;
import app.callbacks.BiMapper;
import app.content.ComposableLambda;
import app.results.Unit;
import app.runtime.Composer;
import app.runtime.ContextLookup;

/**
 * Composable lambda that shows the loading indicator with the values captured at construction.
 */
public final class ArchiveFunction implements BiMapper {

    public final ActionCallable next;

    public final boolean unread;

    public final long requestId;

    public final int page;

    public final ComposableLambda filter;

    public ArchiveFunction(boolean unread, long requestId,
            ActionCallable next,
            ComposableLambda filter, int page) {
        this.unread = unread;
        this.requestId = requestId;
        this.next = next;
        this.filter = filter;
        this.page = page;
    }

    @Override
    public final Object apply(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // Sets the lowest bit of page, e.g. 4 becomes 5 and 5 stays 5. The changed argument is
        // ignored.
        int lookup = ContextLookup.lookup(page | 1);
        NotificationsKt.loadingIndicator(unread, requestId,
                next, filter, composer, lookup);
        return Unit.INSTANCE;
    }
}
