package counters;

/** Holds a counter shared by the tasks that wait for it to reach zero. */
public final class CounterHolder {
    public final Object payload;

    public CounterHolder(Object payload) {
        this.payload = payload;
    }
}
