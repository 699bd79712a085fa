/*
 * Emulates compare-and-set on node fields by locking the NodeState monitor. The lazySet methods
 * are plain writes without a lock.
 */
package app.ui2;

import app.concurrent.NodeLink;
import app.concurrent.NodeRef;
import app.concurrent.NodeState;

public abstract class NodeCasUpdater {
    public boolean casValue(NodeState paramNodeState, Object paramObject1, Object paramObject2) {
        synchronized (paramNodeState) {
            // Uses reference comparison, not equals, so only the exact expected object lets the
            // swap happen.
            if (paramNodeState.value != paramObject1)
                return false;
            paramNodeState.value = paramObject2;
            return true;
        }
    }

    public void lazySetThread(NodeLink paramNodeLink, Thread paramThread) {
        // Written without locking, unlike the compare-and-set methods.
        paramNodeLink.thread = paramThread;
    }

    public boolean compareAndSetHead(NodeState paramNodeState, NodeRef paramNodeRef1, NodeRef paramNodeRef2) {
        // Locks the same monitor as casValue and compareAndSetTail, so swaps made through these
        // methods on one NodeState run one at a time.
        synchronized (paramNodeState) {
            if (paramNodeState.head != paramNodeRef1)
                return false;
            paramNodeState.head = paramNodeRef2;
            return true;
        }
    }

    public void lazySetNext(NodeLink paramNodeLink1, NodeLink paramNodeLink2) {
        paramNodeLink1.next = paramNodeLink2;
    }

    public boolean compareAndSetTail(NodeState paramNodeState, NodeLink paramNodeLink1, NodeLink paramNodeLink2) {
        synchronized (paramNodeState) {
            if (paramNodeState.tail != paramNodeLink1)
                return false;
            paramNodeState.tail = paramNodeLink2;
            return true;
        }
    }
}
