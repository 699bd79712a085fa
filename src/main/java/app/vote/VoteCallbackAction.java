package app.vote;

import kotlin.jvm.functions.Function2;
import app.result.UnitValue;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;

/**
 * lock is fixed by the constructor used. 0 draws voteHint, 1 draws voteMessage, and 2 draws
 * contentState from a VotePresenter. Companion's meaning depends on which of these is drawn.
 */
public final class VoteCallbackAction implements Function2 {
    public final boolean Companion;
    public final Object loadState;
    public final byte lock;

    public VoteCallbackAction(Modifier contentModifier, int i, int i2) {
        this.lock = 1;
        this.loadState = contentModifier;
        // Companion is true when i2 is nonzero, and it is passed back to voteMessage as 1 or 0.
        this.Companion = i2 != 0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lock) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                VoteScreenKt.voteHint(this.Companion, (Modifier) this.loadState, composer, ContextLookup.updateChangedFlags(49));
                return UnitValue.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                VoteScreenKt.voteMessage((Modifier) this.loadState, composer2, ContextLookup.updateChangedFlags(1), this.Companion ? 1 : 0);
                return UnitValue.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                VoteScreenKt.contentState((VotePresenter) this.loadState, this.Companion, composer3, ContextLookup.updateChangedFlags(9));
                return UnitValue.INSTANCE;
        }
    }

    public VoteCallbackAction(boolean z, Modifier contentModifier, int i) {
        this.lock = 0;
        this.Companion = z;
        this.loadState = contentModifier;
    }

    public VoteCallbackAction(VotePresenter votePresenter, boolean z, int i) {
        this.lock = 2;
        this.loadState = votePresenter;
        this.Companion = z;
    }
}
