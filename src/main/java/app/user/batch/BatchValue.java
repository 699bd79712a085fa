package app.user.batch;

/**
 * The state a constraint tracker publishes when its constraint is not met, with the reason code
 * that the controller reports.
 */
public final class BatchValue {
    public final int reason;

    public BatchValue(int reason) {
        this.reason = reason;
    }
}
