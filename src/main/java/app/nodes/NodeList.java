package app.nodes;

/**
 * The modifier nodes of one layout, linked from head to tail through NodeKind.after.
 */
public class NodeList {
    public Object head;
    public Object tail;
}
