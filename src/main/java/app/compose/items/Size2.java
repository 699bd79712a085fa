package app.compose.items;

import androidx.compose.runtime.State;

/**
 * A lazy item source: the state holding the current Anchor, the factory items are made with, and
 * the extra value handed to every item.
 */
public final class Size2 {
    public final State valueState;
    public final ItemFactory factory;
    public final Object extra;

    public Size2(State valueState, ItemFactory factory, Object extra) {
        this.valueState = valueState;
        this.factory = factory;
        this.extra = extra;
    }
}
