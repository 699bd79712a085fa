package flow;

import containers.SubscriberSet;

import java.util.Map;

/**
 * One key of a fan-out: its slot index, its subscriber set (made on first use and put in the
 * registry under the key) and the dispatch that hands a value to that set.
 */
public abstract class FanoutEntry {
    public final Object key;
    public final int index;
    public final Map<Object, SubscriberSet> registry;
    public SubscriberSet subscribers;

    protected FanoutEntry(Object key, int index, Map<Object, SubscriberSet> registry) {
        this.key = key;
        this.index = index;
        this.registry = registry;
    }

    public abstract void dispatch(Object value, int index, Object key, SubscriberSet subscribers);
}
