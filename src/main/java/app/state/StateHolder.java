package app.state;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Holds the state a piece of content shows; the transition specs compare it to pick their animation. */
public class StateHolder {
    /** Swaps the held state atomically (a creation moving from PENDING through CREATING to CREATED). */
    public static final AtomicReferenceFieldUpdater<StateHolder, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "state");

    private volatile Object state;

    public StateHolder(Object state) {
        this.state = state;
    }

    public Object state() {
        return state;
    }
}
