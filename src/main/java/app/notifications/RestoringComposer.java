package app.notifications;

import app.collections.Slot;
import app.coroutines.Scope;
import app.slots.Reader;

import kotlin.jvm.functions.Function2;

/**
 * The composer state that a restore swaps out and puts back: the slot reader, the current scope,
 * the slots and the entry being written. endRestore recomposes the given content, if any, against
 * the swapped-in state.
 */
public final class RestoringComposer {
    public Reader reader = new Reader();
    public Scope scope;
    public int[] slots;
    public Slot entry;

    public void endRestore(Object invalidations, Function2 content) {
        if (content != null) {
            content.invoke(this, 1);
        }
    }
}
