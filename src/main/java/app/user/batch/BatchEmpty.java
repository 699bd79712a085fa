package app.user.batch;

/**
 * The one state a constraint tracker publishes when its constraint is met.
 */
public final class BatchEmpty {
    public static final BatchEmpty EMPTY = new BatchEmpty();

    private BatchEmpty() {
    }
}
