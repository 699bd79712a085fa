package app.ui.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ToolbarComponents.toolbarContainer. Kind 0 is registered on its early exit (menu
 * hidden), kind 1 after a full run; both run the same call again.
 */
public final class ContainerRestarter implements Function2 {
    public final ToolbarComponents target;
    public final ToolbarState state;
    public final Modifier modifier;
    public final int changed;

    public ContainerRestarter(ToolbarComponents target, ToolbarState state, Modifier modifier, int changed, byte kind) {
        this.target = target;
        this.state = state;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        target.toolbarContainer(state, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
