package app.pipeline;

import async.TaskFuture;

/**
 * One step of a future chain: takes the previous step's result and hands back the future of the
 * next one.
 */
public interface TaskFunction {
    TaskFuture apply(Object input);
}
