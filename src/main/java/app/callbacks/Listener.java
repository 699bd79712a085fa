package app.callbacks;

import app.items.Item;

/**
 * Told when a scheduled job has run (TaskSlot's listeners, called with the slot's lock held):
 * the job's item and whether it asked to run again.
 */
public interface Listener {
    void onFinished(Item item, boolean reschedule);
}
