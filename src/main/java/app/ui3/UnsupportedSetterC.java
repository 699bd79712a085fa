package app.ui3;

import callback.Acceptor;
import delegates.ValueDelegates;
import platform.UnsupportedOps;

/**
 * This setter always throws, and the error names the target object.
 */
public final class UnsupportedSetterC implements Acceptor {
    public static final UnsupportedSetterC INSTANCE = new UnsupportedSetterC();

    static {
        // Runs once at class load and nests eleven RegistrationKey levels seeded with ChainStep(1).
        // From the inside out, the nested calls are numbered 2 through 11, unlike the three-level
        // chain in the sibling setters.
        ValueDelegates.finish(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class,
                ValueDelegates.nested(ValueDelegates.typed(RegistrationKey.class, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)),
                10)), 11)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw UnsupportedOps.unsupportedProperty(obj);
    }
}
