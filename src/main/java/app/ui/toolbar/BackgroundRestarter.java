/*
 * Captured by a toolbarBackground run as its restart block; invoking it with a composer reruns
 * that call with the same state, modifier and both slot lambdas, so only this scope recomposes.
 */
package app.ui.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ToolbarComponents.toolbarBackground with the arguments of its last run; the defaults
 * mask goes on unchanged.
 */
public final class BackgroundRestarter implements Function2 {
    public final ToolbarComponents target;
    public final ToolbarState state;
    public final Modifier modifier;
    public final Function3 fragmentCallback;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    public BackgroundRestarter(ToolbarComponents target, ToolbarState state, Modifier modifier, Function3 fragmentCallback, Function3 content, int changed, int defaults) {
        this.target = target;
        this.state = state;
        this.modifier = modifier;
        this.fragmentCallback = fragmentCallback;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument is not read, and the stored flags get their lowest bit set to force
        // the rerun; passing the recorded defaults mask makes the callee treat the same parameters
        // as left out again.
        target.toolbarBackground(state, modifier, fragmentCallback, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
