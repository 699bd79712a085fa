package flow;

/** Hands each value to one entry's subscribers; lock guards the entry's set creation. */
public final class FlowFanout {
    public final Object lock = new Object();
    public final FanoutEntry entry;

    public FlowFanout(FanoutEntry entry) {
        this.entry = entry;
    }
}
