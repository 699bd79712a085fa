package app.vote;

import app.ui2.MathUtils;
import app.result.UnitValue;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.foundation.pager.PagerState;

/**
 * Page transform applied to a card layer. The constructor argument order picks the kind: (int,
 * PagerState) gives kind 0, and (PagerState, int) gives kind 1.
 */
public final class CardScaleFunction implements Function1
{
    public final PagerState metrics;
    public final int pivot;
    public final byte kind;

    public CardScaleFunction(final int n, final PagerState layout2) {
        this.kind = 0;
        this.pivot = n;
        this.metrics = layout2;
    }

    public CardScaleFunction(final PagerState layout2, final int n) {
        this.kind = 1;
        this.metrics = layout2;
        this.pivot = n;
    }

    @Override
    public final Object invoke(final Object o) {
        final GraphicsLayerScope layerScope = (GraphicsLayerScope)o;
        final byte kind = this.kind;
        switch (kind) {
            default: {
                // Shrink and fade the card by its distance from the pivot page.
                final float n3 = this.metrics.getCurrentPage() - this.pivot;
                // Distance is clamped to 0..1. At 0.5 the scale becomes 0.9775 and the alpha 0.85.
                // At 1 or more they become 0.955 and 0.7.
                final float clamp = MathUtils.clamp(Math.abs(this.metrics.getCurrentPageOffsetFraction() + n3), 0.0f, 1.0f);
                VoteModifiers.setScale(layerScope, 1.0f - 0.045f * clamp);
                layerScope.setAlpha(1.0f - clamp * 0.3f);
                break;
            }
            case 0: {
                // Shift the card horizontally by its page offset and fade it out.
                final float n4 = this.pivot - this.metrics.getCurrentPage() - this.metrics.getCurrentPageOffsetFraction();
                final float clamp2 = MathUtils.clamp(n4, -1.0f, 1.0f);
                // The shift is the float in the high 32 bits of size times the clamped offset. An
                // offset of 0.25 shifts by a quarter and gives alpha 0.75.
                layerScope.setTranslationX(Float.intBitsToFloat((int)(VoteModifiers.packedSize(layerScope) >>> 32)) * clamp2);
                layerScope.setAlpha(MathUtils.clamp(1.0f - Math.abs(n4), 0.0f, 1.0f));
                break;
            }
        }
        return UnitValue.INSTANCE;
    }
}
