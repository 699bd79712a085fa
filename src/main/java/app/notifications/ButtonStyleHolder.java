package app.notifications;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import app.ui.toolbar.DragGlass;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Graphics layer of a toolbar action button (kind 6): faded to the animated enabled alpha, and
 * scaled and moved by the press and drag like the glass menu button.
 */
public final class ButtonStyleHolder implements Function1<GraphicsLayerScope, Unit> {
    public final State press;
    public final DragGlass drag;
    public final State alpha;
    public final byte kind;

    public ButtonStyleHolder(State press, DragGlass drag, State alpha, byte kind) {
        this.press = press;
        this.drag = drag;
        this.alpha = alpha;
        this.kind = kind;
    }

    @Override
    public Unit invoke(GraphicsLayerScope scope) {
        scope.setAlpha(((Number) alpha.getValue()).floatValue());
        GlassLayerBlock.apply(scope, ((Number) press.getValue()).floatValue(), drag);
        return Unit.INSTANCE;
    }
}
