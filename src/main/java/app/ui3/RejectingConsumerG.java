/*
 * A stateless singleton Acceptor whose accept always throws TaskScheduler.toThrowable of its first
 * argument and ignores the second. Loading the class builds a two-level RegistrationKey chain:
 * ChainStep(1) innermost, then step 2.
 */
package app.ui3;

import app.typelib.DrawableFactory;
import callback.Acceptor;
import app.scheduling.TaskScheduler;

public final class RejectingConsumerG implements Acceptor {
    public static final RejectingConsumerG INSTANCE = new RejectingConsumerG();

    // Builds the registration chain once when the class is loaded.
    static {
        DrawableFactory.build(DrawableFactory.chain(RegistrationKey.class, DrawableFactory.then(DrawableFactory.chain(RegistrationKey.class, new ChainStep(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw TaskScheduler.toThrowable(obj);
    }
}
