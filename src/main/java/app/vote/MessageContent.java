/*
 * Restart lambda that calls emptyMessage again with the title, description, click action, modifier
 * and alignment value it captured. It ignores the change flags passed in and rebuilds them through
 * Updater.updateChangedFlags from the stored flags with bit 0 set.
 */
package app.vote;

import androidx.compose.runtime.Composer;
import app.composer.Updater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.result.UnitValue;

import androidx.compose.ui.Modifier;

public final class MessageContent implements Function2 {
    public final String title;
    public final String description;
    public final Function0 onClick;
    public final Modifier textStyle;
    public final short flags;
    public final byte alignment;

    /**
     * flags is narrowed to a short and alignment to a byte, so larger values lose their high bits:
     * flags 0x10001 is stored as 1.
     */
    public MessageContent(String title, String description, Function0 actionCallable, Modifier modifier, int flags, int alignment) {
        this.title = title;
        this.description = description;
        this.onClick = actionCallable;
        this.textStyle = modifier;
        this.flags = (short) flags;
        this.alignment = (byte) alignment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = Updater.updateChangedFlags(this.flags | 1);
        VoteScreenKt.emptyMessage(this.title, this.description, this.onClick, this.textStyle, composer, changed, this.alignment);
        return UnitValue.INSTANCE;
    }
}
