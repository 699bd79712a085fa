package app.vote;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import app.result.UnitValue;

import kotlin.jvm.functions.Function1;

/**
 * The vote button's press feedback: its layer is scaled in both directions by the animated scale.
 */
public final class ColorSwatchClickListener implements Function1 {
    public final State scale;
    public final byte kind;

    public ColorSwatchClickListener(State scale, byte kind) {
        this.scale = scale;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object layerScope) {
        VoteModifiers.setScale((GraphicsLayerScope) layerScope, ((Float) this.scale.getValue()).floatValue());
        return UnitValue.INSTANCE;
    }
}
