package app.ui3;

/**
 * Holds the builder of an aggregated event's result (ReferenceCleaner), which ResultHolder is made
 * from.
 */
public final class VideoQueryResult {

    /**
     * Builder of one aggregated result: payload is the settings key, code how many timestamps it
     * had, meta their summary. Every field starts null.
     */
    public static final class ReferenceCleaner {
        public Object payload;
        public Object code;
        public Object meta;
    }
}
