package app.scroll;

import app.coords.Coordinates;
import app.core.Container;
import app.items.Range;

import streams.Source;

// A node that asks its scrollable container to bring a rectangle into view.
public final class RequesterNode {
   public Container container;
   /** The bounds last reported by the node's layout, or null before it is placed. */
   public Coordinates bounds;

   /**
    * The rectangle to bring into view: the requested range when one is given, else the node's
    * own bounds; null when the node is not placed or its source is gone.
    */
   public static Coordinates findCoordinates(RequesterNode node, Source source, Range range) {
      if (source == null || node.bounds == null) {
         return null;
      }
      if (range != null) {
         return new Coordinates(range.left, range.top, range.right, range.bottom);
      }
      return node.bounds;
   }
}
