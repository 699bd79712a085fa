/*
 * Re-runs ActionButton with the arguments captured when the lambda was built, acting as a
 * composable content lambda. The incoming changed value is only unboxed. The key comes from the
 * stored flags with the lowest bit set.
 */
package app.chat;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import app.runtime.ContextLookup;
import androidx.compose.runtime.State;

/**
 * Recomposes {@code ActionButton} with its captured arguments.
 *
 * @see app.chat.ChatComposablesKt#ActionButton(boolean, State, float, long,
 *     long, functions.Callback, runtime.Composer, int)
 */
public final class ToggleContent implements Function2 {
    public final boolean enabled;
    public final State state;
    public final float threshold;
    public final long duration;
    public final long delay;
    public final Function1 onChange;
    public final int flags;

    public ToggleContent(
            boolean enabled,
            State state,
            float threshold,
            long duration,
            long delay,
            Function1 onChange,
            int flags) {
        this.enabled = enabled;
        this.state = state;
        this.threshold = threshold;
        this.duration = duration;
        this.delay = delay;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();
        // OR-ing in 1 sets the lowest bit whatever the stored flags hold; for example, flags 6
        // give the input 7.
        int key = ContextLookup.key(flags | 1);
        // Arguments are passed by position in constructor order; duration and delay are both
        // longs, so swapping them would still compile.
        ChatComposablesKt.ActionButton(
                enabled,
                state,
                threshold,
                duration,
                delay,
                onChange,
                comp,
                key);
        return Unit.INSTANCE;
    }
}
