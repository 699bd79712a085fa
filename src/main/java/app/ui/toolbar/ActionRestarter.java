/*
 * Holds the arguments of one actionButton call and replays them when Compose asks this restart
 * scope to run again, so the button can recompose on its own.
 */
package app.ui.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ToolbarComponents.actionButton for one item with the arguments of its last run.
 */
public final class ActionRestarter implements Function2 {
    public final ToolbarComponents target;
    public final ToolbarItem item;
    public final ToolbarState state;
    public final long color;
    public final Modifier modifier;
    public final int changed;

    public ActionRestarter(ToolbarComponents target, ToolbarItem item, ToolbarState state, long color, Modifier modifier, int changed) {
        this.target = target;
        this.item = item;
        this.state = state;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer comes from the caller, and the passed flags argument is not read; setting
        // the lowest bit of the stored flags asks Compose to force this run.
        target.actionButton(item, state, color, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
