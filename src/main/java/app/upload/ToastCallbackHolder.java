/*
 * Holds a JsonCallback together with a TaskDispatchRunnable as two fixed references, with no
 * behaviour of its own.
 */
package app.upload;

import app.dispatch2.TaskDispatchRunnable;

public final class ToastCallbackHolder {

    public final JsonCallback toaster;
    public final TaskDispatchRunnable responseCallback;

    public ToastCallbackHolder(JsonCallback toaster, TaskDispatchRunnable responseCallback) {
        this.toaster = toaster;
        this.responseCallback = responseCallback;
    }
}
