/*
 * The restart block for the toolbar title: invoke reruns toolbarTitle with the state and content
 * lambda kept from the last run, so the title recomposes on its own when its scope is invalidated.
 */
package app.ui.restart;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.toolbar.ToolbarComponents;
import app.ui.toolbar.ToolbarState;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ToolbarComponents.toolbarTitle with the arguments of its last run (kind 3, the one
 * kind its caller registers).
 */
public final class TitleRestarter implements Function2 {
    public final ToolbarComponents target;
    public final ToolbarState state;
    public final Function3 content;
    public final int changed;

    /**
     * kind is not kept; every instance reruns toolbarTitle.
     */
    public TitleRestarter(ToolbarComponents target, ToolbarState state, Function3 content, int changed, byte kind) {
        this.target = target;
        this.state = state;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The saved flags, with bit 0 forcing the rerun, go through updateChangedFlags; the
        // changed value the composer passes is ignored.
        target.toolbarTitle(state, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
