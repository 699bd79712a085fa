/*
 * Composable content that draws the works grid for kinds 0 and 1 and the empty state for any other
 * kind, always for the same presenter.
 */
package app.vote;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.result.UnitValue;
import kotlin.jvm.functions.Function2;

public final class ActionHandler implements Function2
{
    public final VotePresenter target;
    public final byte kind;

    public ActionHandler(final VotePresenter target, final int n, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final VotePresenter target = this.target;
        final Composer composer = (Composer)o;
        switch (this.kind) {
            default: {
                // The same fixed change flags go to every branch, independent of this call's own
                // inputs.
                VoteScreenKt.emptyState(target, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                break;
            }
            case 1: {
                VoteScreenKt.worksGrid(target, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                break;
            }
            case 0: {
                VoteScreenKt.worksGrid(target, composer, RecomposeScopeImplKt.updateChangedFlags(9));
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
