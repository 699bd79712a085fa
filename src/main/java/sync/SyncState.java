package sync;

/**
 * The state of one sync: whether it has run and when it last finished.
 */
public final class SyncState {
    public boolean done;
    public long finishedAt;
}
