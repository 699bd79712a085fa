package app.community.callbacks;

import androidx.collection.MutableScatterSet;

/**
 * Tracks what one snapshot flow subscription reads: the flow it manages, and the objects its
 * read observer saw, one in workingSoleWatchedObject until a second one moves both into
 * workingWatchSet. DispatchingContinuation (opcode 5) is its read observer.
 */
public final class SnapshotFlowManager {
    public Object flow;
    public MutableScatterSet workingWatchSet;
    public Object workingSoleWatchedObject;

    public SnapshotFlowManager(Object flow) {
        this.flow = flow;
    }
}
