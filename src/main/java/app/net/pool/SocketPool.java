/*
 * Groups what a socket pool is built from: the task runner, a time unit, a listener and the route
 * settings, all stored unchanged and never reassigned.
 */
package app.net.pool;

import app.net.route.RouteSettings;
import app.net.task.TaskQueueRunner;

import java.util.concurrent.TimeUnit;

public final class SocketPool {

    public final TaskQueueRunner runner;
    public final TimeUnit unit;
    public final PoolListener listener;
    public final RouteSettings settings;

    public SocketPool(TaskQueueRunner runner, TimeUnit unit, PoolListener listener, RouteSettings settings) {
        this.runner = runner;
        this.unit = unit;
        this.listener = listener;
        this.settings = settings;
    }
}
