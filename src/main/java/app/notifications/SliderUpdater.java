/*
 * Applies one drag delta to an offset that can only be zero or negative. It stops any running
 * settle job first, and past -maxOffset it adds elastic resistance.
 */
package app.notifications;

import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import app.ui2.ElasticMath;

public final class SliderUpdater implements Function1 {
    public final float maxOffset;
    public final float elasticity;
    public final MutableState settleJob;
    public final MutableFloatState offset;
    public final MutableFloatState rawOffset;

    public SliderUpdater(float maxOffset, float elasticity, MutableState settleJob, MutableFloatState offset,
            MutableFloatState rawOffset) {
        this.maxOffset = maxOffset;
        this.elasticity = elasticity;
        this.settleJob = settleJob;
        this.offset = offset;
        this.rawOffset = rawOffset;
    }

    @Override
    public final Object invoke(Object value) {
        float delta = (Float) value;
        Job job = (Job) settleJob.getValue();
        // A drag interrupts a running settle, so the settle is stopped before the new delta is
        // applied.
        if (job != null) {
            NotificationsKt.stopSettling(maxOffset, elasticity, settleJob, offset, rawOffset);
        }
        float next = rawOffset.getFloatValue() + delta;
        // Clamped at 0. For example, raw -20 plus delta 50 gives 30, which is stored as 0.
        rawOffset.setFloatValue(next > 0.0F ? 0.0F : next);
        float current = rawOffset.getFloatValue();
        // Example: with maxOffset 100 and raw -130, the overshoot is 30, so offset is -100 minus
        // dampen(30, elasticity). With raw -80, offset is simply -80.
        float limit = -maxOffset;
        // Past the limit the visible offset follows the drag with elastic resistance.
        offset.setFloatValue(current < limit
                ? limit - ElasticMath.dampen(-rawOffset.getFloatValue() - maxOffset, elasticity)
                : rawOffset.getFloatValue());
        return Unit.INSTANCE;
    }
}
