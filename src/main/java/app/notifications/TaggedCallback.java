/*
 * Draws the notification toolbar from the stored tag, count, callback and modifier each time the
 * composer calls it.
 */
package app.notifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import styling.Decoration;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

public final class TaggedCallback implements Function2 {
    public final int count;
    public final String tag;
    public final Function0 callback;
    public final short flags;
    public final Decoration modifier;

    public TaggedCallback(String str, int i, Function0 callback, Decoration decoration, int i2) {
        this.tag = str;
        this.count = i;
        this.callback = callback;
        this.modifier = decoration;
        this.flags = (short) i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A null second argument throws NullPointerException before drawing; the int flags were
        // kept as a short, so only the low 16 bits survive, and bit 1 is forced on before
        // ContextLookup.updateFlags.
        NotificationsKt.notificationToolbar(this.tag, this.count, this.callback, this.modifier, composer, ContextLookup.updateFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
