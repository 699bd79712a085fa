package app.executor;

import app.camera.quirks.DispatchBase;
import app.camera.quirks.DispatchTask;
import app.concurrent.Action;
import java.util.concurrent.Executor;

/**
 * onStart always posts a type-3 task; onRange passes only its second argument to the task and
 * ignores the first.
 */
public final class ScheduledDispatcher extends DispatchBase {
    @Override
    public final void onStart(int eventType) {
        ((Executor) Action.getExecutor()).execute(new DispatchTask((Object) this, (byte) 3));
    }

    @Override
    public final void onRange(int i, int i2) {
        ((Executor) Action.getExecutor()).execute(new DispatchTask(this, i2));
    }
}
