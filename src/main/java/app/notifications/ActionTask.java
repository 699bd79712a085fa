package app.notifications;

import base.UnitValue;
import functions.Action0;
import functions.Action1;

/**
 * Runs target with argument as a no-argument action. Every mode value, unknown ones included,
 * takes the same path, so mode never changes what happens.
 */
public final class ActionTask implements Action0 {
    public final byte mode;
    public final Action1 target;
    public final ContentItem argument;

    public ActionTask(Action1 target, ContentItem argument, byte mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object run() {
        byte mode = this.mode;
        Action1 target;
        UnitValue result;
        ContentItem argument;
        switch (mode) {
            case 0:
                result = UnitValue.INSTANCE;
                target = this.target;
                argument = this.argument;
                target.apply(argument);
                break;
            case 1:
                result = UnitValue.INSTANCE;
                target = this.target;
                argument = this.argument;
                target.apply(argument);
                break;
            case 2:
                result = UnitValue.INSTANCE;
                target = this.target;
                argument = this.argument;
                target.apply(argument);
                break;
            default:
                result = UnitValue.INSTANCE;
                target = this.target;
                argument = this.argument;
                target.apply(argument);
        }

        // Always the unit instance, whatever target.apply returned.
        return result;
    }

}
