package positions;

/** A node spec placed in its host, with the values it starts from. */
public final class HostedNode {
    public final nodes.NodeHost host;
    public final Object values;
    public final nodes.NodeSpec spec;

    public HostedNode(nodes.NodeHost host, Object values, nodes.NodeSpec spec) {
        this.host = host;
        this.values = values;
        this.spec = spec;
    }
}
