/*
 * A stateless singleton Acceptor whose accept never returns normally. It throws whatever
 * TaskScheduler.toThrowable makes of the first argument and ignores the second. Loading the class
 * also runs a DrawableFactory build over a fourteen-level chain on RegistrationKey.
 */
package app.ui3;

import app.typelib.DrawableFactory;
import callback.Acceptor;
import app.scheduling.TaskScheduler;

public final class RejectingConsumerA implements Acceptor {
    public static final RejectingConsumerA INSTANCE = new RejectingConsumerA();

    // Builds the registration chain once when the class is loaded.
    static {
        // Innermost is chain(RegistrationKey, ChainStep(1)). Each outer then adds the next step
        // number, 2 through 14, before that result is chained again.
        DrawableFactory.build(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, new ChainStep(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11)), 12)), 13)), 14)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Throwing instead of returning makes every call reject its input.
        throw TaskScheduler.toThrowable(obj);
    }
}
