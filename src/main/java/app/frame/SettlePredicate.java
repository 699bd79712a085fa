/*
 * Wraps the scale test as a Kotlin Function1, so Kotlin code can pass it wherever a one-argument
 * lambda is expected.
 */
package app.frame;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Accepts a duration scale that lets animations run again: above 0. */
public final class SettlePredicate implements Function1<Object, Boolean> {
    public final int arity;
    public final Continuation completion;

    public SettlePredicate(int arity, Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    @Override
    public Boolean invoke(Object scale) {
        // The cast throws for anything but a Float; 0.5f gives true, while 0f or a negative scale
        // gives false.
        return ((Float) scale) > 0.0f;
    }
}
