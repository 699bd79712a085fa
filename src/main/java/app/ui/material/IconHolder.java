/*
 * The restart block the composer keeps for drawDotMenuIcon: invoke reruns that one call with the
 * packed colour and size captured from its last run.
 */
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.toolbar.ToolbarComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ToolbarComponents.drawDotMenuIcon with the color and size of its last run.
 */
public final class IconHolder implements Function2 {
    public final ToolbarComponents target;
    public final long color;
    public final float size;
    public final int changed;

    public IconHolder(ToolbarComponents target, long color, float size, int changed) {
        this.target = target;
        this.color = color;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The composer's changed argument is ignored; the saved flags get bit 0, the force bit,
        // before updateChangedFlags readies them for the rerun.
        target.drawDotMenuIcon(color, size, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
