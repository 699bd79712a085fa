package app.ui.toolbar;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Graphics layer of a glass button's circle (kind 1): it grows with the animated press value, by
 * up to a tenth at a full press.
 */
public final class AnimationHolder implements Function1<GraphicsLayerScope, Unit> {
    public final State press;
    public final byte kind;

    public AnimationHolder(State press, byte kind) {
        this.press = press;
        this.kind = kind;
    }

    /** Scale of a glass button at the given press value (0 at rest, 1 pressed). */
    public static float pressScale(float press) {
        return 1.0F + 0.1F * press;
    }

    @Override
    public Unit invoke(GraphicsLayerScope scope) {
        float scale = pressScale(((Number) press.getValue()).floatValue());
        scope.setScaleX(scale);
        scope.setScaleY(scale);
        return Unit.INSTANCE;
    }
}
