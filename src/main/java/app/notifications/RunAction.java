/*
 * Zero-argument callback that passes the captured NotificationItem to target and returns Unit;
 * mode 0 and every other mode value call target once with the same argument.
 */
package app.notifications;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RunAction implements Function0 {

    public final NotificationItem argument;

    public final byte mode;

    public final Function1 target;

    public RunAction(Function1 target, NotificationItem argument,
            byte mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch(mode) {
            case 0: {
                target.invoke((Object) argument);
                return Unit.INSTANCE;
            }
            default: {
                target.invoke((Object) argument);
                return Unit.INSTANCE;
            }
        }
    }
}
