/*
 * Compose restart lambda that holds the arguments of one notificationEntry call. When the runtime
 * invokes it with a Composer, it calls notificationEntry again with those same values.
 */
package app.notifications;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

/**
 * Re-invokes {@link NotificationsKt#notificationEntry} with the captured arguments.
 */
public final class RequestHandler implements Function2 {
    public final long delayMillis;
    public final boolean enabled;
    public final String groupKey;

    public final String groupName;
    public final NotificationItem listener;
    public final int retryCount;
    public final Function0 source;

    public RequestHandler(String groupName, String groupKey, int retryCount, long delayMillis,
                          NotificationItem listener, boolean enabled, Function0 source,
                          int unused) {
        this.groupName = groupName;
        this.groupKey = groupKey;
        this.retryCount = retryCount;
        this.delayMillis = delayMillis;
        this.listener = listener;
        this.enabled = enabled;
        this.source = source;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // The changed-bits mask comes from a fixed constant passed through ContextLookup. The
        // changed argument from the runtime is not used.
        int changedBits = ContextLookup.changedBits(3127);
        NotificationsKt.notificationEntry(
                this.groupName, this.groupKey, this.retryCount, this.delayMillis,
                this.listener, this.enabled, this.source, currentComposer,
                changedBits);
        // Returns Unit because Function2 requires a result object.
        return Unit.INSTANCE;
    }
}
