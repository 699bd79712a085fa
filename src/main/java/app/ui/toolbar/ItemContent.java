package app.ui.toolbar;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Content of one toolbar item while it is visible: its action button with the toolbar's state and
 * default color. The animated-visibility scope is not read.
 */
public final class ItemContent implements Function3<Object, Object, Object, Object> {
    public final ToolbarItem item;
    public final ToolbarState state;
    public final long color;
    public final byte kind;

    public ItemContent(ToolbarItem item, ToolbarState state, long color, byte kind) {
        this.item = item;
        this.state = state;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ToolbarComponents.INSTANCE.actionButton(item, state, color, Modifier.Companion, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
