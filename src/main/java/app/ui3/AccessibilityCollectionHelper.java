/*
 * Computes accessibility collection-item info for flagged nodes. applyCollectionItemInfo requires
 * the parent to carry PARENT_KEY, counts the parent's flagged descendants that sort before the
 * node, and uses isHorizontalLayout to decide whether that count is a row or a column index. It
 * then writes the result into the holder's AccessibilityNodeInfo; when a later check fails, the
 * holder is left unchanged.
 */
package app.ui3;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.NodeInfoHolder;
import app.ui3.Preconditions;
import app.errors.Failures;
import app.math.PackedFloats;
import app.ui.compat.NodeKeys;
import app.tree.NodeRange;
import app.tree.NodeState;
import app.tree.TreeNode;
import app.collections.Collections3;
import java.util.Collections;

public abstract class AccessibilityCollectionHelper {
   public static final void applyCollectionItemInfo(TreeNode node, NodeInfoHolder holder) {
      NodeState state = node.getState();
      Object itemInfo = state.values.get(NodeKeys.ITEM_KEY);
      if (itemInfo == null) {
         TreeNode parent = node.getParent();
         if (parent != null) {
            NodeState parentState = parent.getState();
            if (parentState.values.get(NodeKeys.PARENT_KEY) != null) {
               Object rangeValue = parent.getState().values.get(NodeKeys.RANGE_KEY);
               NodeRange range = (NodeRange)rangeValue;
               // A missing range is accepted, but a present range must have non-negative start and
               // end. A range with a negative bound leaves the node without item info.
               if (range == null || range.start >= 0 && range.end >= 0) {
                  if (node.getState().values.contains(NodeKeys.FLAG_KEY)) {
                     ArrayList flagged = new ArrayList<>();
                     List children = TreeNode.collectDescendants(4, parent);
                     int size = children.size();
                     int before = 0;

                     for(int index = 0; index < size; ++index) {
                        TreeNode child = (TreeNode)children.get(index);
                        if (child.getState().values.contains(NodeKeys.FLAG_KEY)) {
                           flagged.add(child);
                           // The position is found by sort key. With flagged siblings keyed 1, 2
                           // and 3 and the node keyed 3, before ends at 2, because the strict
                           // less-than never counts the node itself.
                           if (child.order.sortKey() < node.order.sortKey()) {
                              ++before;
                           }
                        }
                     }

                     if (!flagged.isEmpty()) {
                        boolean horizontal = isHorizontalLayout(flagged);
                        // Only one axis carries the position. A vertical layout with before = 2
                        // gives row 2 and column 0, and a horizontal one gives row 0 and column 2.
                        int rowIndex = horizontal ? 0 : before;
                        int columnIndex = horizontal ? before : 0;
                        // The FLAG_KEY value also serves as the selected state. Null counts as
                        // false, and any other value must be a Boolean or the cast throws.
                        Object selected = node.getState().values.get(NodeKeys.FLAG_KEY);
                        AccessibilityNodeInfo.CollectionItemInfo info = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, 1, columnIndex, 1, false, ((Boolean)(selected == null ? Boolean.FALSE : selected)).booleanValue());
                        holder.nodeInfo.setCollectionItemInfo(info);
                     }
                  }
               }
            }
         }

         return;
      }

      // This is reached only when the node already carries an ITEM_KEY value; every other path
      // returns above.
      Failures.unsupported();
   }

   // True when the items are spread more along x than along y
   public static final boolean isHorizontalLayout(ArrayList nodes) {
      // Fewer than two nodes skip the comparison and return true.
      if (nodes.size() >= 2) {
         List deltas;
         if (nodes.size() <= 1) {
            deltas = Collections.EMPTY_LIST;
         } else {
            ArrayList pairDeltas = new ArrayList<>();
            Object previous = nodes.get(0);
            int last = nodes.size() - 1;
            int index = 0;

            while(index < last) {
               ++index;
               Object current = nodes.get(index);
               TreeNode currentNode = (TreeNode)current;
               TreeNode previousNode = (TreeNode)previous;
               // Each consecutive pair adds the absolute gap between their packed bounds centers,
               // with x in the high 32 bits and y in the low 32 bits. Centers (0,0) and (100,10)
               // give dx 100 and dy 10.
               float dx = Math.abs(Float.intBitsToFloat((int)(previousNode.getBounds().center() >> 32))
                     - Float.intBitsToFloat((int)(currentNode.getBounds().center() >> 32)));
               float dy = Math.abs(Float.intBitsToFloat((int)(previousNode.getBounds().center() & 4294967295L))
                     - Float.intBitsToFloat((int)(currentNode.getBounds().center() & 4294967295L)));
               long packed = (long)Float.floatToRawIntBits(dx) << 32 | (long)Float.floatToRawIntBits(dy) & 4294967295L;
               pairDeltas.add(new PackedFloats(packed));
               previous = current;
            }

            deltas = pairDeltas;
         }

         long total;
         // A single pair is used as the total directly. Longer lists are folded left to right with
         // PackedFloats.add.
         if (deltas.size() == 1) {
            total = ((PackedFloats)Collections3.first(deltas)).value;
         } else {
            if (deltas.isEmpty()) {
               Preconditions.fail("Empty collection can't be reduced.");
            }

            Object accumulated = Collections3.first(deltas);
            int last = deltas.size() - 1;
            if (1 <= last) {
               int index = 1;

               while(true) {
                  long next = ((PackedFloats)deltas.get(index)).value;
                  accumulated = new PackedFloats(PackedFloats.add(((PackedFloats)accumulated).value, next));
                  if (index == last) {
                     break;
                  }

                  ++index;
               }
            }

            total = ((PackedFloats)accumulated).value;
         }

         float totalX = Float.intBitsToFloat((int)(total >> 32));
         // For that single pair the total is (100, 10), and 10 < 100 returns true. Equal totals or
         // a NaN component return false.
         if (!(Float.intBitsToFloat((int)(total & 4294967295L)) < totalX)) {
            return false;
         }
      }

      return true;
   }
}
