package app.ui2;

import app.state.StateHolder;

/** A state that is swapped atomically through StateHolder.STATE_UPDATER. */
public final class AtomicBox extends StateHolder {

    private AtomicBox(Object state) {
        super(state);
    }

    public static AtomicBox of(Object state) {
        return new AtomicBox(state);
    }
}
