/*
 * The restart block for one toolbar item: when that item's scope is invalidated, the composer
 * calls invoke, which reruns toolbarItem with the item, toolbar state and packed colour kept from
 * the previous run.
 */
package app.ui.material;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.toolbar.ToolbarComponents;
import app.ui.toolbar.ToolbarItem;
import app.ui.toolbar.ToolbarState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ToolbarComponents.toolbarItem for one item (kind 1, the one kind its caller
 * registers).
 */
public final class ItemRestarter implements Function2 {
    public final ToolbarComponents target;
    public final ToolbarItem item;
    public final ToolbarState state;
    public final long color;
    public final int changed;

    /**
     * kind is taken but not stored, so invoke reruns toolbarItem whatever kind is passed.
     */
    public ItemRestarter(ToolbarComponents target, ToolbarItem item, ToolbarState state, long color, int changed, byte kind) {
        this.target = target;
        this.item = item;
        this.state = state;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Bit 0 forces the rerun; the changed value the composer passes is unused.
        target.toolbarItem(item, state, color, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
