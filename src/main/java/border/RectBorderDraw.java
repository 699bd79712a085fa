/*
 * Wraps a node's content drawing so that a rectangular border is painted over it, using the brush,
 * position, size and style fixed when the step was built, on every draw.
 */
package border;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;

import app.community.callbacks.BorderBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Draws a rectangle's border after the content: filled or stroked, as the style says. */
public final class RectBorderDraw implements Function1 {
    public final Brush brush;
    /**
     * topLeft and size are packed values handed to BorderBridge.drawRect as they are, without
     * being unpacked here.
     */
    public final long topLeft;
    public final long size;
    public final DrawStyle style;

    public RectBorderDraw(Brush brush, long topLeft, long size, DrawStyle style) {
        this.brush = brush;
        this.topLeft = topLeft;
        this.size = size;
        this.style = style;
    }

    @Override
    public Object invoke(Object obj) {
        ContentDrawScope scope = (ContentDrawScope) obj;
        // The content is drawn first so the border lands on top; drawing it afterwards would let
        // the content cover the border.
        scope.drawContent();
        BorderBridge.drawRect(scope, brush, topLeft, size, style);
        return Unit.INSTANCE;
    }
}
