package app.probe;

import androidx.recyclerview.widget.ListUpdateCallback;

/**
 * Holds back the last insert, remove or change and merges the following ones into it while they
 * touch the same range. The caller grows lastEventCount itself for merged inserts and removals;
 * flush hands the held event on to the wrapped callback. Event types: 0 none, 1 insert, 2 remove,
 * 3 change.
 */
public class BaseProbe {
    public final ListUpdateCallback wrapped;
    public int lastEventType = 0;
    public int lastEventPosition = -1;
    public int lastEventCount = -1;
    public Object lastEventPayload = null;

    public BaseProbe(ListUpdateCallback wrapped) {
        this.wrapped = wrapped;
    }

    /** Dispatches the held event, if any, and forgets it. */
    public void flush() {
        if (lastEventType == 0) {
            return;
        }
        switch (lastEventType) {
            case 1:
                wrapped.onInserted(lastEventPosition, lastEventCount);
                break;
            case 2:
                wrapped.onRemoved(lastEventPosition, lastEventCount);
                break;
            case 3:
                wrapped.onChanged(lastEventPosition, lastEventCount, lastEventPayload);
                break;
        }
        lastEventPayload = null;
        lastEventType = 0;
    }

    /** A move is never merged: the held event goes first. */
    public void move(int fromPosition, int toPosition) {
        flush();
        wrapped.onMoved(fromPosition, toPosition);
    }

    /**
     * A change merges with a held change of the same payload when the two ranges touch or overlap.
     */
    public void notifyChanged(int position, int count, Object payload) {
        if (lastEventType == 3 && position <= lastEventPosition + lastEventCount
                && position + count >= lastEventPosition && lastEventPayload == payload) {
            int previousEnd = lastEventPosition + lastEventCount;
            lastEventPosition = Math.min(position, lastEventPosition);
            lastEventCount = Math.max(previousEnd, position + count) - lastEventPosition;
            return;
        }
        flush();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventPayload = payload;
        lastEventType = 3;
    }
}
