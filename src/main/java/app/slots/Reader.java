package app.slots;

import app.components.Node;

// Reads a slot table: node is the node being read at; flag is set while a group is being read.
public final class Reader {
   public Node node;
   public boolean flag;
}
