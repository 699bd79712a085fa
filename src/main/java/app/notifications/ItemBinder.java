/*
 * Holds the values for one notification row and, when invoked with a Composer as its first
 * argument, draws that row by passing the stored values to NotificationsKt.notificationEntry. It
 * then returns Unit. The mask constructor argument is not stored.
 */
package app.notifications;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.typelib.DrawableFactory;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

public final class ItemBinder implements Function2 {
    public final String label;
    public final int position;
    public final long delayMillis;
    public final boolean isEnabled;
    public final Function0 onClick;
    public final DrawableFactory renderer;

    public ItemBinder(String label, int position, long delayMillis, boolean isEnabled, Function0 onClick, DrawableFactory renderer, int mask) {
        this.label = label;
        this.position = position;
        this.delayMillis = delayMillis;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.renderer = renderer;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // The flags passed on come from ContextLookup.lookup(391), not from the second invoke
        // argument.
        int changedFlags = ContextLookup.lookup(391);
        NotificationsKt.notificationEntry(this.label, this.position, this.delayMillis, this.isEnabled, this.onClick, this.renderer, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
