package app.notifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One row's action of ItemListRenderer: hands the row's entry to the list's callback (kind 0 the
 * row's own action, kind 1 its labelled action).
 */
public final class ContextHolder implements Function0 {
    public final Function1 callback;
    public final NotificationEntry entry;
    public final byte kind;

    public ContextHolder(Function1 callback, NotificationEntry entry, byte kind) {
        this.callback = callback;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        callback.invoke(entry);
        return Unit.INSTANCE;
    }
}
