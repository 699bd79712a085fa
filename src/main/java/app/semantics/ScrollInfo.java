package app.semantics;

import androidx.compose.runtime.State;

/**
 * The scroll range of a node: how far it can scroll at most (value) and where it is now.
 */
public final class ScrollInfo {
    public final State value;
    public final State current;

    public ScrollInfo(State current, State value) {
        this.current = current;
        this.value = value;
    }
}
