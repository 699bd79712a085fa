package a45244;

import androidx.compose.foundation.gestures.snapping.PagerSnapLayoutInfoProviderKt;
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider;
import androidx.compose.foundation.pager.PagerSnapDistance;
import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function3;

/**
 * The snap layout of a pager (Compose foundation, obfuscated): a fling settles on a page edge no
 * further than the snap distance allows, and the (velocity, lower bound, upper bound) function
 * picks which of the two nearest edges it is (StateRenderer kind 6).
 */
public final class a90_2 implements SnapLayoutInfoProvider {
    private final SnapLayoutInfoProvider provider;

    public a90_2(PagerState state, Function3 finalSnappingBound, PagerSnapDistance snapDistance) {
        this.provider = PagerSnapLayoutInfoProviderKt.SnapLayoutInfoProvider(state, snapDistance, finalSnappingBound);
    }

    @Override
    public float calculateApproachOffset(float velocity, float decayOffset) {
        return provider.calculateApproachOffset(velocity, decayOffset);
    }

    @Override
    public float calculateSnapOffset(float velocity) {
        return provider.calculateSnapOffset(velocity);
    }
}
