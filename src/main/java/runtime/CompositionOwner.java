package runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * A composition as the inspector reads it: its slot table, the state holder it reports with a
 * found path, and the trail of source groups it is composing from.
 */
public final class CompositionOwner {
    public final slots.SlotTable slots;
    public final Object stateHolder;
    public final ArrayList trail = new ArrayList();

    public CompositionOwner(slots.SlotTable slots, Object stateHolder) {
        this.slots = slots;
        this.stateHolder = stateHolder;
    }

    /** A copy of the source trail, outermost group first. */
    public final List sourceTrail() {
        return new ArrayList(trail);
    }
}
