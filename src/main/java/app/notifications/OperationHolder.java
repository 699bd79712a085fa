package app.notifications;

import app.operations.OperationResult;

/**
 * The outcome of a work operation: null while it runs, then SUCCESS or an OperationFailure.
 */
public final class OperationHolder {
    public volatile OperationResult result;

    public void setResult(OperationResult result) {
        this.result = result;
    }
}
