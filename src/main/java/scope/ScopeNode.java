package scope;

/**
 * A node of a scope chain holding its current value; a store built on it keeps the value it saw
 * and compares it with the node's current one.
 */
public final class ScopeNode {
    public Object value;

    public Object getValue() {
        return value;
    }
}
