package app.build;

/**
 * Builders of this app's log records.
 */
public final class Builders {

    private Builders() {
    }

    /**
     * Builder of an EntrySnapshot: the timestamp, the source and the three flags, each left null
     * until set.
     */
    public static final class RequestBuilder {
        public Object timestamp;
        public Object source;
        public Object visible;
        public Object pinned;
        public Object active;
    }
}
