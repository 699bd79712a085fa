/*
 * Provides two Compose callbacks over one State, picked by the kind byte. Kind 0 is a
 * graphics-layer block that scales X and Y by the state's current number, read on each call. Any
 * other kind is a draw-cache block that builds a soft white radial highlight and hands it, with
 * the state, to a TaskDispatcher drawn behind the content.
 */
package app.vote;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import app.notifications.TaskDispatcher;


import java.util.ArrayList;

public final class ValueTransform implements Function1 {

    public final byte kind;
    public final State source;

    public ValueTransform(State source, byte kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
                graphicsLayer.getClass();
                // The value is read once per axis and must be a Number, or the cast fails.
                graphicsLayer.setScaleX(((Number) this.source.getValue()).floatValue());
                graphicsLayer.setScaleY(((Number) this.source.getValue()).floatValue());
                return kotlin.Unit.INSTANCE;
            }
            default: {
                CacheDrawScope drawScope = (CacheDrawScope) obj;
                drawScope.getClass();
                // Three stops: white at two alpha levels at positions 0 and 0.4, then transparent
                // at 1.
                kotlin.Pair[] stopArray = new kotlin.Pair[3];
                Float startStop = 0.0F;
                long baseColor = VoteModifiers.white();
                long scaled = VoteModifiers.withAlpha(baseColor, 0.25882354F);
                Long startColor = Long.valueOf(scaled);
                stopArray[0] = new kotlin.Pair(startStop, startColor);
                Float middleStop = 0.4F;
                long scaled2 = VoteModifiers.withAlpha(baseColor, 0.09411765F);
                Long middleColor = Long.valueOf(scaled2);
                stopArray[1] = new kotlin.Pair(middleStop, middleColor);
                Float endStop = 1.0F;
                long endColorValue = VoteModifiers.transparent();
                Long endColor = Long.valueOf(endColorValue);
                stopArray[2] = new kotlin.Pair(endStop, endColor);
                // Gradient center at 38% of the width and 34% of the height, packed into one long.
                float centerX = Float.intBitsToFloat((int) (VoteModifiers.packedSize(drawScope) >> 32)) * 0.38F;
                float centerY = Float.intBitsToFloat((int) (VoteModifiers.packedSize(drawScope) & 0xffffffffL)) * 0.34F;
                long center = (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL;
                // The radius is 80% of the shorter side and at least 1 px. A 200 x 100 area gives
                // a radius of 80 and a center at (76, 34), while a 1 x 1 area gives 0.8, which is
                // raised to 1.
                float radius = VoteModifiers.minDimension(VoteModifiers.packedSize(drawScope)) * 0.8F;
                float clampedRadius = radius < 1.0F ? 1.0F : radius;
                ArrayList colors = new ArrayList<>(3);
                int i = 0;
                // The pairs are split into parallel color and stop lists in the same order, so
                // index j of colors matches index j of stops.
                for (int j = 0; j < 3; j++) {
                    Long stopColor = (Long) stopArray[j].getSecond();
                    long colorValue = stopColor.longValue();
                    colors.add(stopColor);
                }
                ArrayList stops = new ArrayList<>(3);
                for (; i < 3; i++) {
                    stops.add(Float.valueOf(((Number) stopArray[i].getFirst()).floatValue()));
                }
                // Built inside the cache block, so the brush is reused across draws until the
                // cache is invalidated, for example by a size change.
                Brush gradient = VoteModifiers.radialGradient(colors, stops, center, clampedRadius);
                TaskDispatcher taskDispatcher = new TaskDispatcher(this.source, gradient, (byte) 21);
                return drawScope.onDrawBehind(taskDispatcher);
            }
        }
    }
}
