package app.flow;

/** Defaults of the flows' channels: CAPACITY is the size of a buffered channel (kotlinx's default, 64). */
public final class FlowDefaults {
    public static final int CAPACITY = 64;

    private FlowDefaults() {
    }
}
