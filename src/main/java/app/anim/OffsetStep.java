/*
 * Frame callback that turns incoming deltas into a running offset kept in state.value, an object
 * shared with its creator.
 */
package app.anim;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import refs.AnimationState;

// Subtracts each frame delta from the state and passes the result to the consumer.
public final class OffsetStep implements Function1 {
    public final byte kind;
    public final AnimationState state;
    public final Function1 completion;

    public OffsetStep(AnimationState state, Function1 completion, byte kind) {
        this.kind = kind;
        this.state = state;
        this.completion = completion;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Function1 completion = this.completion;
        AnimationState state = this.state;
        // The argument must be a Float; null or any other type fails at this cast.
        float delta = (Float) value;
        switch (kind) {
            case 0: {
                // Both branches behave the same way. The compound assignment updates state.value
                // first and then passes the new value; for example, value 10 and delta 3 give 7.
                completion.invoke(state.value -= delta);
                return unit;
            }
            default: {
                completion.invoke(state.value -= delta);
                return unit;
            }
        }
    }
}
