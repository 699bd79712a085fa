/*
 * Gives compare-and-set updates for a node state's value, head and tail fields by locking on the
 * state object, plus plain unsynchronized setters for a node's thread and prev links. Each
 * compare-and-set compares by reference and returns false when the current value differs from the
 * expected one, leaving the field untouched.
 */
package app.ui2;

public abstract class NodeCasHelper {
    public boolean compareAndSetValue(nodes.NodeState nodeRef, Object expectedValue, Object newValue) {
        synchronized (nodeRef) {
            if (nodeRef.value != expectedValue) {
                return false;
            }
            nodeRef.value = newValue;
            return true;
        }
    }

    public void setThread(nodes.NodeRef nodeRef, Thread thread) {
        nodeRef.thread = thread;
    }

    public boolean compareAndSetHead(nodes.NodeState nodeRef, nodes.NodeValue expectedHead, nodes.NodeValue newHead) {
        synchronized (nodeRef) {
            if (nodeRef.head != expectedHead) {
                return false;
            }
            nodeRef.head = newHead;
            return true;
        }
    }

    public void setPrevNode(nodes.NodeRef nodeRef, nodes.NodeRef prevNode) {
        nodeRef.prev = prevNode;
    }

    public boolean compareAndSetTail(nodes.NodeState nodeRef, nodes.NodeRef expectedTail, nodes.NodeRef newTail) {
        synchronized (nodeRef) {
            if (nodeRef.tail != expectedTail) {
                return false;
            }
            nodeRef.tail = newTail;
            return true;
        }
    }
}
