/*
 * Adapts a Step to Runnable: run() calls the stored Step's execute(), and the type code only
 * decides whether a null Step is tolerated.
 */
package app.executor;

import animation.Step;

public final class DispatchRunnable implements Runnable {
    public final byte type;
    public final Step target;

    public DispatchRunnable(Step step, byte b) {
        type = b;
        target = step;
    }

    @Override
    public final void run() {
        byte b = type;
        Step step = target;
        // Codes 1 and 2 skip a null Step. Code 0, code 3 and any other value call execute()
        // directly and throw NullPointerException when the Step is null.
        switch (b) {
            case 0:
                step.execute();
                return;
            case 1:
                if (step != null) {
                    step.execute();
                }
                return;
            case 2:
                if (step != null) {
                    step.execute();
                }
                return;
            case 3:
                step.execute();
                return;
            default:
                step.execute();
                return;
        }
    }
}
