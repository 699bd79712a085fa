/*
 * Renders one row of a lazy list: the index picks a NotificationEntry from items, and
 * selectTabValue draws it with two remembered callbacks built from header and footer plus that
 * entry. Change bits for the scope and index decide whether the row runs or is skipped.
 */
package app.notifications;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import functions.ListenerRenderer;
import app.appversions.AppDetailAdapter;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.ArrayList;

public final class ItemListRenderer implements ListenerRenderer {
    public final Function1 footer;
    public final Function1 header;
    public final ArrayList items;

    public ItemListRenderer(ArrayList arrayList, Function1 callback, Function1 callback2) {
        this.items = arrayList;
        this.header = callback;
        this.footer = callback2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope holder = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Bits 2 and 4 record whether the scope is unchanged or changed, bits 16 and 32 the same
        // for the index, each filled only when the caller left them empty.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.changed(holder) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.changed(intValue) ? 32 : 16;
        }
        // Only masked flags of 146 allow a skip; for example unchanged scope and index from empty
        // flags give 18, which still runs.
        if (composer.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
            // An index outside items makes ArrayList.get throw IndexOutOfBoundsException.
            NotificationEntry item = (NotificationEntry) this.items.get(intValue);
            composer.startReplaceGroup(-1401678594);
            Function1 callback = this.header;
            boolean z = composer.changed(callback) | composer.changed(item);
            // Slots are read in the same order each time, so the footer holder must stay second; a
            // holder is rebuilt only when its callback or the entry changed or the slot is empty.
            Object o = composer.rememberedValue();
            Object obj5 = Composer.Companion.getEmpty();
            if (z || o == obj5) {
                o = new ContextHolder(callback, item, (byte) 0);
                composer.updateRememberedValue(o);
            }
            Function0 headerCallable = (Function0) o;
            Function1 callback2 = this.footer;
            boolean z2 = composer.changed(callback2) | composer.changed(item);
            Object o2 = composer.rememberedValue();
            if (z2 || o2 == obj5) {
                o2 = new ContextHolder(callback2, item, (byte) 1);
                composer.updateRememberedValue(o2);
            }
            NotificationsKt.selectTabValue(item, headerCallable, (Function0) o2, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
