/*
 * Wraps a one-argument function and a NotificationItem so the call can be deferred as a
 * no-argument Function0. invoke passes the stored item to the stored function and returns
 * UnitValue.INSTANCE. Whatever the function itself returns is dropped.
 */
package app.notifications;

import app.result.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionTask implements Function0 {
    public final byte mode;
    public final Function1 target;
    public final NotificationItem argument;

    public ActionTask(Function1 target, NotificationItem argument, byte mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Function1 target;
        UnitValue result;
        NotificationItem argument;
        // Every mode value, listed or not, takes the same path, so mode does not change the
        // outcome. A null target throws NullPointerException only when invoke runs.
        switch (mode) {
            case 0:
                result = UnitValue.INSTANCE;
                target = this.target;
                argument = this.argument;
                target.invoke(argument);
                break;
            case 1:
                result = UnitValue.INSTANCE;
                target = this.target;
                argument = this.argument;
                target.invoke(argument);
                break;
            case 2:
                result = UnitValue.INSTANCE;
                target = this.target;
                argument = this.argument;
                target.invoke(argument);
                break;
            default:
                result = UnitValue.INSTANCE;
                target = this.target;
                argument = this.argument;
                target.invoke(argument);
        }

        return result;
    }

}
