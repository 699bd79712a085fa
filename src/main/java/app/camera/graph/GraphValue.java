package app.camera.graph;

/**
 * A stream id of the session graph. Two ids with the same value are equal, so a set of them holds
 * each stream once.
 */
public final class GraphValue {
    public final int value;

    public GraphValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GraphValue && ((GraphValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "StreamId-" + value;
    }
}
