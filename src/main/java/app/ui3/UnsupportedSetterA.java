/*
 * A shared singleton Acceptor whose accept always throws the exception that
 * UnsupportedOps.unsupportedProperty builds for the first argument, and never reads the second.
 * Loading the class also runs its three-level ValueDelegates chain once.
 */
package app.ui3;

import callback.Acceptor;
import delegates.ValueDelegates;
import platform.UnsupportedOps;

public final class UnsupportedSetterA implements Acceptor {
    public static final UnsupportedSetterA INSTANCE = new UnsupportedSetterA();

    static {
        // Runs once at class load and nests three RegistrationKey levels seeded with ChainStep(1).
        ValueDelegates.finish(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class, new ChainStep(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw UnsupportedOps.unsupportedProperty(obj);
    }
}
