package app.vote;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.result.UnitValue;
import app.runtime.ContextLookup;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of voteSection: redraws it with the pager, total, modifier and the changed flags
 * of the first run. The Integer argument is unboxed only as a type check.
 */
public final class VoteSectionAction implements Function2 {
    public final PagerState pagerState;
    public final int total;
    public final Modifier modifier;
    public final int changed;

    public VoteSectionAction(PagerState pagerState, int total, Modifier modifier, int changed, byte kind) {
        this.pagerState = pagerState;
        this.total = total;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit forces the restarted call to run its body.
        VoteScreenKt.voteSection(this.pagerState, this.total, this.modifier, composer, ContextLookup.updateChangedFlags(this.changed | 1));
        return UnitValue.INSTANCE;
    }
}
