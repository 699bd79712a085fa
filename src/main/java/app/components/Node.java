package app.components;

import java.util.HashSet;

// One component in the dependency graph, with the nodes it needs and the nodes that need it.
public final class Node {
   public final Component component;
   public final HashSet<Node> outgoing = new HashSet<>();
   public final HashSet<Node> incoming = new HashSet<>();

   public Node(Component component) {
      this.component = component;
   }
}
