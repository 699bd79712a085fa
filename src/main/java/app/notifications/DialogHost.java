package app.notifications;

import handlers.EventHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Routes a dialog's events: callback handles the chat screen events, and an observed entry is
 * handed to onEntry when one is set.
 */
public final class DialogHost implements Function1 {
    public EventHandler callback;
    public Function1 onEntry;

    @Override
    public Object invoke(Object entry) {
        if (onEntry != null) {
            onEntry.invoke(entry);
        }
        return Unit.INSTANCE;
    }
}
