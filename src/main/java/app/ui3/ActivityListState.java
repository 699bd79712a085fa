package app.ui3;

/**
 * Base of SafeEntryList. It keeps only the kind that the subclass passes.
 */
public abstract class ActivityListState {
    public final int kind;

    public ActivityListState(int kind) {
        this.kind = kind;
    }
}
