package app.vote;

import app.draw.DrawScope;
import app.draw.Stroke;

import kotlin.jvm.functions.Function1;

import app.graphics.ColorAlpha;
import app.graphics.PathBuilder;
import app.graphics.PathFactory;

import app.result.UnitValue;

/**
 * Draws a chevron stroke whose tip points right or left, with a stronger alpha when highlighted.
 */
public final class WaveDrawer implements Function1 {
    public final boolean pointsRight;
    public final boolean highlighted;

    public WaveDrawer(boolean pointsRight, boolean highlighted) {
        this.pointsRight = pointsRight;
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        DrawScope canvas = (DrawScope) scopeArg;
        // the width is packed into the upper 32 bits of the size
        float size = Float.intBitsToFloat((int) (canvas.getSize() >> 32));
        float direction = this.pointsRight ? 1.0f : -1.0f;
        PathBuilder path = PathFactory.create();
        float half = 0.5f * size;
        // Y coordinates also scale by the width. With size 100 pointing right, offset is 22,
        // giving points (28,12), (72,50), (28,88). Pointing left mirrors x to 72/28/72.
        float offset = direction * size * 0.22f;
        float baseX = half - offset;
        path.moveTo(baseX, 0.12f * size);
        path.lineTo(offset + half, half);
        path.lineTo(baseX, size * 0.88f);
        long color = VoteScreenKt.cardColor;
        // Alpha is 0.8 when highlighted and 0.18 otherwise.
        canvas.drawPath(path, ColorAlpha.withAlpha(this.highlighted ? 0.8f : 0.18f, color),
                new Stroke(canvas.toPx(1.5f), 0.0f, 1, 0, 26));
        return UnitValue.INSTANCE;
    }
}
