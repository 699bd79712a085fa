package app.notifications;

import app.callbacks2.ActionCallable;
import app.callbacks2.BiMapper;
import app.ui2.DrawableFactory;
import app.drawable.Unit;
import app.ui.compat.Composer;
import app.ui.compat.ContextLookup;

/**
 * Renders one notification entry from values captured at construction. apply only forwards them.
 */
public final class ItemBinder implements BiMapper {
    public final String label;
    public final int position;
    public final long delayMillis;
    public final boolean isEnabled;
    public final ActionCallable onClick;
    public final DrawableFactory renderer;

    public ItemBinder(String label, int position, long delayMillis, boolean isEnabled, ActionCallable onClick, DrawableFactory renderer, int mask) {
        this.label = label;
        this.position = position;
        this.delayMillis = delayMillis;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.renderer = renderer;
    }

    @Override
    public final Object apply(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        // The change flags passed on come from ContextLookup, not from the second argument of
        // apply, which is never read.
        int changedFlags = ContextLookup.lookup(391);
        NotificationsKt.notificationEntry(this.label, this.position, this.delayMillis, this.isEnabled, this.onClick, this.renderer, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
