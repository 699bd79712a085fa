package app.user.batch;

/**
 * The marker ForEachRunner compares the tracked states against: the state published when a
 * constraint is met.
 */
public final class BitmapUtils {
    public static final Object empty = BatchEmpty.EMPTY;

    private BitmapUtils() {
    }
}
