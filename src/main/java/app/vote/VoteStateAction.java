/*
 * Composable callback that redraws voteButton from two stored flags and an action. It ignores the
 * incoming change flags and passes updateChangedFlags(7) instead.
 */
package app.vote;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.result.UnitValue;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

public final class VoteStateAction implements Function2 {
    public final Function0 Companion;
    public final boolean cacheSize;
    public final boolean loadState;

    /**
     * cacheSize and loadState are passed to voteButton in the order they come into the
     * constructor.
     */
    public VoteStateAction(boolean z, boolean z2, Function0 actionCallable, int i) {
        this.cacheSize = z;
        this.loadState = z2;
        this.Companion = actionCallable;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        VoteScreenKt.voteButton(this.cacheSize, this.loadState, this.Companion, composer, ContextLookup.updateChangedFlags(7));
        return UnitValue.INSTANCE;
    }
}
