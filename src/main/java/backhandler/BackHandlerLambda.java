/*
 * Keeps the enabled flag, back callback and change mask from one call of installBackHandler, so
 * that call can be run again with the same values when its scope recomposes; the composer comes
 * from invoke's first argument.
 */
package backhandler;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui3.NavigationBackHandlerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes NavigationBackHandlerKt.installBackHandler with the arguments of its last run.
 */
public final class BackHandlerLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onBack;
    public final int changed;

    public BackHandlerLambda(boolean enabled, Function0 onBack, int changed) {
        this.enabled = enabled;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The stored mask, with its lowest bit set and run through updateChangedFlags, is used in
        // place of invoke's second argument.
        NavigationBackHandlerKt.installBackHandler(enabled, onBack, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
