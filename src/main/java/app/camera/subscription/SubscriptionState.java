package app.camera.subscription;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a stream's subscription events add up to: whether it has subscribers, replays and consumers
 * (ScopedFlowJob label 1 keeps these and invalidates the state when one changes). owner.target is
 * the flow of those events.
 */
public final class SubscriptionState {
    public final Owner owner;
    public boolean hasSubscribers;
    public boolean hasReplays;
    public boolean hasConsumers;
    /** Run, in order, whenever the flags have changed. */
    public final CopyOnWriteArrayList<Runnable> listeners = new CopyOnWriteArrayList<>();

    public SubscriptionState(Owner owner) {
        this.owner = owner;
    }

    public void invalidate() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** Holds the flow of subscription events. */
    public static final class Owner {
        public final Object target;

        public Owner(Object target) {
            this.target = target;
        }
    }
}
