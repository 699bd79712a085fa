package app.vote;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

import app.graphics.ColorAlpha;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Path;

import app.result.UnitValue;

/**
 * Draw callback that strokes a left- or right-pointing chevron sized from the canvas width. It
 * uses the card colour at 0.8 alpha when highlighted and 0.18 otherwise, with a 1.5dp stroke.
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
        float size = Float.intBitsToFloat((int) (VoteModifiers.packedSize(canvas) >> 32));
        float direction = this.pointsRight ? 1.0f : -1.0f;
        Path path = AndroidPath_androidKt.Path();
        float half = 0.5f * size;
        // Example: a width of 100 pointing right gives an offset of 22 and a path from (28, 12) to
        // the tip at (72, 50) to (28, 88). Pointing left mirrors it, with the tip at (28, 50).
        float offset = direction * size * 0.22f;
        float baseX = half - offset;
        path.moveTo(baseX, 0.12f * size);
        // The tip's y uses half the width, so the chevron is centred vertically only on a square
        // canvas.
        path.lineTo(offset + half, half);
        path.lineTo(baseX, size * 0.88f);
        long color = VoteScreenKt.cardColor;
        VoteModifiers.strokePath(canvas, path, ColorAlpha.withAlpha(this.highlighted ? 0.8f : 0.18f, color),
                VoteModifiers.toPx(canvas, 1.5f));
        return UnitValue.INSTANCE;
    }
}
