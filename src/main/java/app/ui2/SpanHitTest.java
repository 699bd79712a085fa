/*
 * Hit-tests a packed (x, y) float position against a layout node's bounds. The origin comes from
 * measured.getPackedSize(0L) and the extent from the node's packed integer content size, with
 * edges inclusive, e.g. left 10 and width 20 accept x from 10 to 30. Returns false unless both the
 * node and its measured coordinator are attached.
 */
package app.ui2;

import app.layout.LayoutNodeChainFactory;
import layout.MeasuredNode;
import app.layout.LayoutNode;

public abstract class SpanHitTest {
   public static final boolean isInside(LayoutNode layoutNode, long position) {
      if (layoutNode.state.isAttached) {
         MeasuredNode measured = (MeasuredNode)LayoutNodeChainFactory.findChain(layoutNode).chain.measured;
         if (measured.coordinatorState.isAttached) {
            long packedOrigin = measured.getPackedSize(0L);
            float left = Float.intBitsToFloat((int)(packedOrigin >> 32));
            float top = Float.intBitsToFloat((int)(packedOrigin & 4294967295L));
            long size = layoutNode.contentSize;
            float bottom = (int)(size & 4294967295L) + top;
            float x = Float.intBitsToFloat((int)(position >> 32));
            if (left <= x && x <= (int)(size >> 32) + left) {
               float y = Float.intBitsToFloat((int)(position & 4294967295L));
               if (top <= y && y <= bottom) {
                  return true;
               }
            }
         }
      }

      return false;
   }
}
