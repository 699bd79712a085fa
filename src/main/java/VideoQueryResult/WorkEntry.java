package VideoQueryResult;

/** One work id with its state, as WorkManager stores it (0 enqueued .. 5 cancelled). */
public final class WorkEntry {
    public final String id;
    public final int state;

    public WorkEntry(String id, int state) {
        this.id = id;
        this.state = state;
    }
}
