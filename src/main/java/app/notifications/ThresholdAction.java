/*
 * Chooses between starting a load and running a fallback, based on an animatable's offset. invoke
 * reads the offset and, when it is below -1, calls NotificationsKt.startLoad with the dispatcher,
 * the state, both animatables and the two stored values. Otherwise it runs the fallback.
 */
package app.notifications;

import kotlin.jvm.functions.Function0;
import app.flow.FlowDispatcher;
import kotlin.Unit;
import app.runtime.Animatable;
import androidx.compose.runtime.MutableState;

public final class ThresholdAction implements Function0 {
    public final Function0 fallback;
    public final Animatable animatable;
    public final FlowDispatcher dispatcher;
    public final MutableState mutableState;
    public final Animatable otherAnimatable;
    public final float fromValue;
    public final float toValue;
    public ThresholdAction(Function0 fallback, Animatable animatable,
            FlowDispatcher dispatcher,
            MutableState mutableState,
            Animatable otherAnimatable,
            float fromValue, float toValue) {
        this.fallback = fallback;
        this.animatable = animatable;
        this.dispatcher = dispatcher;
        this.mutableState = mutableState;
        this.otherAnimatable = otherAnimatable;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    @Override
    public final Object invoke() {
        Animatable animatable = this.animatable;
        // The comparison is strict: -1.5 starts the load, while exactly -1.0 or anything above
        // runs the fallback.
        if (animatable.getOffset() < -1.0f) {
            NotificationsKt.startLoad(this.dispatcher, this.mutableState, animatable, this.otherAnimatable, this.fromValue, this.toValue, false, 0.0f);
        } else {
            this.fallback.invoke();
        }
        return Unit.INSTANCE;
    }

}
