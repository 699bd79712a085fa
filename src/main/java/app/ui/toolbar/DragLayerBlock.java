package app.ui.toolbar;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Graphics layer of a dragged glass button: the animated size factor plus and minus the stretch
 * scale the two axes (the mean of the axis scales and half their difference, as rememberDragState
 * computes them), and the animated shifts move it. Without a drag state the layer is left as it is.
 */
public final class DragLayerBlock implements Function1<GraphicsLayerScope, Unit> {
    public final DragGlass drag;
    public final byte kind;

    public DragLayerBlock(DragGlass drag, byte kind) {
        this.drag = drag;
        this.kind = kind;
    }

    @Override
    public Unit invoke(GraphicsLayerScope scope) {
        if (drag != null) {
            float size = ((Number) drag.kind.getValue()).floatValue();
            float stretch = ((Number) drag.state.getValue()).floatValue();
            scope.setScaleX(size + stretch);
            scope.setScaleY(size - stretch);
            scope.setTranslationX(((Number) drag.arg.getValue()).floatValue());
            scope.setTranslationY(((Number) drag.extra.getValue()).floatValue());
        }
        return Unit.INSTANCE;
    }
}
