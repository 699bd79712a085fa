package app.notifications;

import app.callbacks.ActionCallable;
import app.callbacks.Callback;
import app.results.Unit;

/**
 * Passes argument to target.refresh when called.
 */
public final class RunAction implements ActionCallable {

    public final NotificationItem argument;

    public final byte mode;

    public final Callback target;

    public RunAction(Callback target, NotificationItem argument,
            byte mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // Both modes behave the same: refresh's result is discarded and Unit is returned.
        switch(mode) {
            case 0: {
                target.refresh((Object) argument);
                return Unit.INSTANCE;
            }
            default: {
                target.refresh((Object) argument);
                return Unit.INSTANCE;
            }
        }
    }
}
