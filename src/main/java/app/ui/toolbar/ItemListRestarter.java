/*
 * Replays one toolbarItemList call for Compose: the list's state, colour, content slot and
 * modifier are kept from the call that registered this block and passed back unchanged on each
 * recomposition.
 */
package app.ui.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ToolbarComponents.toolbarItemList with the arguments of its last run.
 */
public final class ItemListRestarter implements Function2 {
    public final ToolbarComponents target;
    public final ToolbarState state;
    public final long color;
    public final Function3 content;
    public final Modifier modifier;
    public final int changed;

    public ItemListRestarter(ToolbarComponents target, ToolbarState state, long color, Function3 content, Modifier modifier, int changed) {
        this.target = target;
        this.state = state;
        this.color = color;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the composer is taken from the call; the flags argument is not read, and the stored
        // flags get their lowest bit set so the rerun is forced.
        target.toolbarItemList(state, color, content, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
