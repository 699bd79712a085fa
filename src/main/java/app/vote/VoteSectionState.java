package app.vote;

import androidx.compose.runtime.Composer;
import app.result.UnitValue;
import app.runtime.ContextLookup;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of the presenter-only composables: kinds 0 and 1 redraw emptyState, kind 2
 * redraws worksGrid, each with the presenter and the changed flags of the first run.
 */
public final class VoteSectionState implements Function2 {
    public final VotePresenter presenter;
    public final int changed;
    public final byte kind;

    public VoteSectionState(VotePresenter presenter, int changed, byte kind) {
        this.presenter = presenter;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit forces the restarted call to run its body.
        int flags = ContextLookup.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 2:
                VoteScreenKt.worksGrid(this.presenter, composer, flags);
                break;
            default:
                VoteScreenKt.emptyState(this.presenter, composer, flags);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
