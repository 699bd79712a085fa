/*
 * Renders one row of a notification list for the item at the given index. It records whether the
 * scope and index changed, and skips the row when the runtime allows. Otherwise it picks the entry
 * and emits a reply-style row for SYSTEM notices or a comment-style row for every other source.
 * The click action is an ActionTask kept in composer memory, so it is only rebuilt when the header
 * callback or the item changes.
 */
package app.notifications;

import app.flow.Holder;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;

public final class ItemListBlock implements kotlin.jvm.functions.Function4 {
    public final List entries;
    public final NoticeType source;
    public final Function1 header;
    public final Function1 footer;
    public final functions.ModifierProvider modifier;
    public final Function2 arrangement;
    public final Function1 padding;
    public final boolean showDivider;

    public ItemListBlock(List arrayList, NoticeType source, Function1 header, Function1 footer, functions.ModifierProvider modifier, Function2 arrangement, Function1 padding, boolean showDivider) {
        this.entries = arrayList;
        this.source = source;
        this.header = header;
        this.footer = footer;
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.padding = padding;
        this.showDivider = showDivider;
    }

    @Override
    public final Object invoke(Object scope, Object position, Object composerArg, Object flagsArg) {
        Holder holder = (Holder) scope;
        // The position argument is used directly as an index into entries, so a position outside
        // the list throws IndexOutOfBoundsException from the get below.
        int index = ((Number) position).intValue();
        Composer composer = (Composer) composerArg;
        int changedFlag = ((Number) flagsArg).intValue();

        int flags;
        if ((changedFlag & 6) == 0) {
            flags = (composer.changed(holder) ? 4 : 2) | changedFlag;
        } else {
            flags = changedFlag;
        }

        if ((changedFlag & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }

        // Masks 6 and 48 cover the scope and index slots; the row is skipped only when the bits
        // under mask 147 equal 146, that is, both same bits (2, 16), bit 128, and a clear bit 1.
        if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
            NotificationItem item = (NotificationItem) entries.get(index);
            // The outer group wraps both branches, and each branch opens its own group with a
            // distinct key. This keeps the remembered click action of a SYSTEM row separate from
            // that of a comment row.
            composer.startReplaceableGroup(-594958055);
            NoticeType systemType = NoticeType.SYSTEM;
            // Empty is the sentinel returned when nothing has been remembered yet in this slot,
            // which forces creation of the first ActionTask.
            Object key2 = Composer.Companion.getEmpty();
            NoticeType source = this.source;
            Function1 header = this.header;

            if (source == systemType) {
                composer.startReplaceableGroup(-594946617);
                boolean inputsChanged = composer.changed(header) | composer.changed(item);
                Object value = composer.rememberedValue();
                // Rebuilds the action when either input changed or on first composition. For
                // example, after the entry at this index is replaced, changed(item) is true and a
                // new ActionTask with kind 1 replaces the stored one.
                if (inputsChanged || value == key2) {
                    value = new ActionTask(header, item, (byte) 1);
                    composer.updateRememberedValue(value);
                }

                NotificationsKt.replyItem(item, (Function0) value, composer, 0);
                composer.endReplaceableGroup();
            } else {
                composer.startReplaceableGroup(-594661107);
                boolean inputsChanged = composer.changed(header) | composer.changed(item);
                Object value = composer.rememberedValue();
                if (inputsChanged || value == key2) {
                    value = new ActionTask(header, item, (byte) 2);
                    composer.updateRememberedValue(value);
                }

                Function0 onClick = (Function0) value;
                // Only the ACTIVITIES source sets this flag; every non-SYSTEM source otherwise
                // shares the same comment row and the same remembered action with kind 2.
                boolean isActivities = source == NoticeType.ACTIVITIES;
                NotificationsKt.commentItem(
                        item,
                        onClick,
                        footer,
                        modifier,
                        arrangement,
                        padding,
                        showDivider,
                        isActivities,
                        composer,
                        0,
                        0
                );
                composer.endReplaceableGroup();
            }

            composer.endReplaceableGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
