package app.notifications;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import app.ui.toolbar.AnimationHolder;
import app.ui.toolbar.DragGlass;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Graphics layer of the toolbar's glass menu button (kind 20): the press scale times the drag
 * size plus and minus the stretch on the two axes, moved by the drag shifts. Without a drag state
 * only the press scales it.
 */
public final class GlassLayerBlock implements Function1<GraphicsLayerScope, Unit> {
    public final State press;
    public final DragGlass drag;
    public final byte kind;

    public GlassLayerBlock(State press, DragGlass drag, byte kind) {
        this.press = press;
        this.drag = drag;
        this.kind = kind;
    }

    @Override
    public Unit invoke(GraphicsLayerScope scope) {
        apply(scope, ((Number) press.getValue()).floatValue(), drag);
        return Unit.INSTANCE;
    }

    /** Sets the layer's scale and shift from a press value and an optional drag state. */
    static void apply(GraphicsLayerScope scope, float press, DragGlass drag) {
        float scale = AnimationHolder.pressScale(press);
        float size = 1.0F;
        float stretch = 0.0F;
        if (drag != null) {
            size = ((Number) drag.kind.getValue()).floatValue();
            stretch = ((Number) drag.state.getValue()).floatValue();
            scope.setTranslationX(((Number) drag.arg.getValue()).floatValue());
            scope.setTranslationY(((Number) drag.extra.getValue()).floatValue());
        }
        scope.setScaleX(scale * (size + stretch));
        scope.setScaleY(scale * (size - stretch));
    }
}
