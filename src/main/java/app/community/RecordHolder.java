package app.community;

/**
 * Holds the record that ActivityLoader's first variant loads from.
 */
public class RecordHolder {
    public Record record;

    public interface Record {
        /**
         * Loads the item at position; returns its result, or COROUTINE_SUSPENDED and resumes the
         * continuation (a kotlin.coroutines.Continuation) later.
         */
        Object onLoad(int position, Object continuation);
    }
}
