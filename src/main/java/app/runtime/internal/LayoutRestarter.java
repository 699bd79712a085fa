/*
 * Keeps the arguments of one dragHandle call so the recompose scope can run that call again: the
 * composer arrives through invoke, while the flags come from the field captured when the restarter
 * was built.
 */
package app.runtime.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ui.toolbar.ToolbarComponents;
import app.ui.toolbar.ToolbarState;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ToolbarComponents.dragHandle with the arguments of its last run (kind 1, the one kind
 * its caller registers).
 */
public final class LayoutRestarter implements Function2 {
    public final ToolbarComponents target;
    public final ToolbarState state;
    public final Modifier modifier;
    public final Function3 content;
    public final int changed;

    public LayoutRestarter(ToolbarComponents target, ToolbarState state, Modifier modifier, Function3 content, int changed, byte kind) {
        this.target = target;
        this.state = state;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The invoke argument named changed is not read; bit 0 is set on the captured flags as
        // Compose's restart lambdas do, and updateChangedFlags turns them into the flags for the
        // re-run.
        target.dragHandle(state, modifier, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
