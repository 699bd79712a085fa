/*
 * Bundles a pool's connection limits into one immutable value: every field is final and set only
 * by the constructor, so changing any limit needs a new instance.
 */
package app.net.route;

import app.net.address.RouteTable;
import app.net.task.TaskQueueRunner;

// Timeouts (ms) and retry choices for the connections a SocketPool makes.
public final class RouteSettings {

    public final TaskQueueRunner runner;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    public final int socketTimeout;
    public final int pingInterval;
    public final boolean retryOnFailure;
    public final boolean fastFallback;
    /**
     * The routes connections under these settings may go through, stored as passed without a null
     * check.
     */
    public final RouteTable routeTable;

    public RouteSettings(TaskQueueRunner runner, int connectTimeout, int readTimeout, int writeTimeout, int socketTimeout, int pingInterval, boolean retryOnFailure, boolean fastFallback, RouteTable routeTable) {
        this.runner = runner;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
        this.socketTimeout = socketTimeout;
        this.pingInterval = pingInterval;
        this.retryOnFailure = retryOnFailure;
        this.fastFallback = fastFallback;
        this.routeTable = routeTable;
    }
}
