/*
 * A one-argument Kotlin function object that tests a subscriber count. arity and completion are
 * only stored; invoke reads neither.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** Accepts a subscriber count once someone subscribed: above 0. */
public final class CountPredicate implements Function1<Object, Boolean> {
    public final int arity;
    public final Continuation completion;

    public CountPredicate(int arity, Continuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    @Override
    public Boolean invoke(Object count) {
        // A count that is not an Integer fails the cast, and null fails the unboxing. Zero and
        // negative counts return false.
        return ((Integer) count) > 0;
    }
}
