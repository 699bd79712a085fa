package border;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.Fill;
import androidx.compose.ui.graphics.drawscope.Stroke;

import app.community.callbacks.BorderBridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Draws the border of a round rect whose corners are all alike, after the content. A border
 * that covers the whole shape fills it; corners tighter than half the stroke fill the round rect
 * outside the inner area; otherwise the round rect is stroked along the inset rectangle with its
 * radius shrunk by half the stroke.
 */
public final class RoundBorderDraw implements Function1 {
    public final boolean fills;
    public final Brush brush;
    public final long radius;
    public final float halfStroke;
    public final float strokeWidth;
    public final long topLeft;
    public final long borderSize;
    public final Stroke stroke;

    public RoundBorderDraw(boolean fills, Brush brush, long radius, float halfStroke, float strokeWidth,
            long topLeft, long borderSize, Stroke stroke) {
        this.fills = fills;
        this.brush = brush;
        this.radius = radius;
        this.halfStroke = halfStroke;
        this.strokeWidth = strokeWidth;
        this.topLeft = topLeft;
        this.borderSize = borderSize;
        this.stroke = stroke;
    }

    @Override
    public Object invoke(Object obj) {
        ContentDrawScope scope = (ContentDrawScope) obj;
        scope.drawContent();
        if (fills) {
            BorderBridge.drawRoundRect(scope, brush, 0L, BorderBridge.size(scope), radius, Fill.INSTANCE);
        } else if (Float.intBitsToFloat((int) (radius >> 32)) < halfStroke) {
            BorderBridge.drawRoundRectOutside(scope, brush, strokeWidth, radius);
        } else {
            BorderBridge.drawRoundRect(scope, brush, topLeft, borderSize,
                    BorderBridge.shrink(halfStroke, radius), stroke);
        }
        return Unit.INSTANCE;
    }
}
