/*
 * A stateless singleton Acceptor whose accept always throws TaskScheduler.toThrowable of its first
 * argument. Loading the class builds a one-step RegistrationKey chain from ChainStep(1).
 */
package app.ui3;

import app.typelib.DrawableFactory;
import callback.Acceptor;
import app.scheduling.TaskScheduler;

public final class RejectingConsumerD implements Acceptor {
    public static final RejectingConsumerD INSTANCE = new RejectingConsumerD();

    // Builds the registration chain once when the class is loaded.
    static {
        DrawableFactory.build(DrawableFactory.chain(RegistrationKey.class, new ChainStep(1)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        throw TaskScheduler.toThrowable(obj);
    }
}
