/*
 * Finds a handler for a request to lay out items beyond the visible bounds of a list. The method
 * first walks back from the node before the given layout node, level by level up the parent
 * chains, looking for a node with kind bit 0x400 that is a LayoutNode; delegating nodes are opened
 * up along the way. If no such node turns up, or the one found reports a different
 * screenOrientation list, it grows an interval in the given node's own list one item at a time.
 * After each step it remeasures and asks the callback. When the loop ends it removes the interval
 * and remeasures again.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;
import app.chain.DelegatingNode;
import app.layout.LayoutNodeChain;
import app.layout.LayoutNodeChainFactory;
import app.chain.TailNode;
import app.collection.GrowableArray;
import app.community.IntervalScope;
import app.community.ItemInterval;
import app.community.ItemListNode;
import app.util.EqualityUtils;
import app.layout.LayoutNode;
import app.lazy.IntervalRegistry;
import Logs.Logger2;
import app.modifier.NodeKind;
import app.nodes.NodeList;
import app.upload.ForumClient;
import app.trace.TraceUtils;
import app.util.ObjectRef;

public abstract class BeyondBoundsLayout {
  /**
   * Looks for the nearest ancestor {@link LayoutNode}. Unless it belongs to the same list as
   * this node, the beyond-bounds interval is grown item by item in the given direction and the
   * callback is asked after each step, until it returns a result or no more items can be added.
   */
  public static final Object visitBeyondBounds(LayoutNode layoutNode, int direction, Function1 callback) {
    // The search needs an attached node; an unattached one is reported through TraceUtils.fail
    // before the walk starts.
    if (!layoutNode.node.attached) {
      TraceUtils.fail("visitAncestors called on an unattached node");
    }
    // Starting from the predecessor means the node itself can never be the match.
    NodeKind start = layoutNode.node.before;
    LayoutNodeChain layoutNodeOp = LayoutNodeChainFactory.chainOf(layoutNode);
    int totalItemsComposed;
    int searchDirection;
    Object result;
    NodeKind found;
    loop:
    while (true) {
      // These are reset on every pass, so whichever break ends the loop, they hold their starting
      // values: no items composed, direction 1, no result.
      totalItemsComposed = 0;
      searchDirection = 1;
      result = null;
      if (layoutNodeOp == null) {
        found = null;
        break;
      }
      // A level is scanned only when its head's aggregateMask has bit 0x400; otherwise the search
      // goes straight to the parent chain.
      if ((((NodeKind) layoutNodeOp.nodes.head).aggregateMask & 0x400) != 0) {
        for (; start != null; start = start.before) {
          if ((start.kindSet & 0x400) != 0) {
            found = start;
            GrowableArray unwrapped = null;
            // Each candidate is either a LayoutNode, which ends the whole search, or it is
            // unwrapped; pending candidates sit in unwrapped and are taken back by pop, and once
            // that yields nothing the walk goes on with start.before.
            while (found != null) {
              if (found instanceof LayoutNode) {
                break loop;
              }
              // Delegating nodes are searched through their matching delegates.
              if ((found.kindSet & 0x400) != 0 && found instanceof DelegatingNode) {
                NodeKind nestedNode = ((DelegatingNode) found).DEFAULT_FLAG;
                int count = 0;
                for (; nestedNode != null; nestedNode = nestedNode.after) {
                  if ((nestedNode.kindSet & 0x400) != 0) {
                    // The first matching delegate is kept in found. Once a second match appears,
                    // the first is pushed too and found is cleared so it isn't pushed twice.
                    // Example: delegates A, B and C all carry the bit, so A is pushed at B, then B
                    // and then C follow.
                    if (++count == 1) {
                      found = nestedNode;
                    } else {
                      if (unwrapped == null) {
                        unwrapped = new GrowableArray(new NodeKind[16]);
                      }
                      if (found != null) {
                        unwrapped.add(found);
                        found = null;
                      }
                      unwrapped.add(nestedNode);
                    }
                  }
                }
                // With exactly one matching delegate, that delegate is examined directly and the
                // pending stack is left alone.
                if (count == 1) {
                  continue;
                }
              }
              found = LayoutNodeChainFactory.pop(unwrapped);
            }
          }
        }
      }
      // After a level is exhausted, the search moves to the parent chain and resumes from that
      // chain's formBuilder node.
      layoutNodeOp = layoutNodeOp.parentLayoutNode();
      if (layoutNodeOp != null) {
        ForumClient nodes = layoutNodeOp.nodes;
        if (nodes != null) {
          start = (NodeKind) nodes.formBuilder;
          continue;
        }
      }
      start = null;
    }

    LayoutNode parentLayout = (LayoutNode) found;
    // A match sharing this node's list means an outer handler covers it, so the method falls
    // through and returns null.
    if (parentLayout == null
        || !EqualityUtils.areEqual(parentLayout.screenOrientation(), layoutNode.screenOrientation())) {
      ItemListNode beyondBoundsLayout = layoutNode.screenOrientation();
      if (beyondBoundsLayout != null) {
        // Directions 3 to 6 pass through unchanged, 1 becomes 2, 2 keeps the preset 1, and any
        // other value is reported and yields null.
        if (direction == 5 || direction == 6 || direction == 3 || direction == 4) {
          searchDirection = direction;
        } else if (direction == 1) {
          searchDirection = 2;
        } else if (direction != 2) {
          Logger2.fail("Unsupported direction for beyond bounds layout");
          return null;
        }

        // With no items, no visible items or isPresent false, no interval is grown; the callback
        // is invoked once with DEFAULT_SCOPE.
        if (beyondBoundsLayout.PrimitiveCollections.itemCount() > 0
            && beyondBoundsLayout.PrimitiveCollections.hasVisibleItems()
            && beyondBoundsLayout.isPresent) {
          final int beyondBoundsStart;
          // When statusColor is true for the direction, growth runs forward from the last placed
          // index; otherwise it runs backward from the first.
          if (beyondBoundsLayout.statusColor(searchDirection)) {
            beyondBoundsStart = beyondBoundsLayout.PrimitiveCollections.lastPlacedIndex();
          } else {
            beyondBoundsStart = beyondBoundsLayout.PrimitiveCollections.firstPlacedIndex();
          }
          // The ObjectRef lets the IntervalScope given to the callback read whichever interval is
          // current after each replacement.
          ObjectRef beyondBoundsInterval = new ObjectRef();
          IntervalRegistry registry = beyondBoundsLayout.intervalRegistry;
          ItemInterval interval = new ItemInterval(beyondBoundsStart, beyondBoundsStart);
          ((GrowableArray) registry.intervals).add(interval);
          beyondBoundsInterval.accentColor = interval;

          // Growth is capped at twice the visible count, bounded by the item count: 5 visible of
          // 100 items gives 10 steps, 10 visible of 15 gives 15.
          final int maxTotalItemsComposed = Math.min(
              beyondBoundsLayout.PrimitiveCollections.visibleItemCount() * 2,
              beyondBoundsLayout.PrimitiveCollections.itemCount());

          // The loop ends on the first non-null callback result, when hasMore reports no further
          // items, or when the cap is reached.
          while (result == null
              && beyondBoundsLayout.hasMore((ItemInterval) beyondBoundsInterval.accentColor, searchDirection)
              && totalItemsComposed < maxTotalItemsComposed) {
            ItemInterval current = (ItemInterval) beyondBoundsInterval.accentColor;
            int intervalStart = current.start;
            int intervalEnd = current.end;
            if (beyondBoundsLayout.statusColor(searchDirection)) {
              intervalEnd++;
            } else {
              intervalStart--;
            }
            // Example: forward growth turns [7,7] into [7,8]. The new interval is added before the
            // old one is removed, so this search always has an interval registered.
            ItemInterval grown = new ItemInterval(intervalStart, intervalEnd);
            ((GrowableArray) beyondBoundsLayout.intervalRegistry.intervals).add(grown);
            ((GrowableArray) beyondBoundsLayout.intervalRegistry.intervals)
                .remove((ItemInterval) beyondBoundsInterval.accentColor);
            beyondBoundsInterval.accentColor = grown;
            totalItemsComposed++;
            // The list is remeasured with the enlarged interval before the callback inspects it.
            LayoutNodeChainFactory.chainOf(beyondBoundsLayout).remeasure();

            result = callback.invoke(new IntervalScope(beyondBoundsLayout, beyondBoundsInterval, searchDirection));
          }
          ((GrowableArray) beyondBoundsLayout.intervalRegistry.intervals)
              .remove((ItemInterval) beyondBoundsInterval.accentColor);
          // Once the interval is removed, a second remeasure lets the list be measured without it
          // before the result is returned.
          LayoutNodeChainFactory.chainOf(beyondBoundsLayout).remeasure();
          return result;
        }
        return callback.invoke(ItemListNode.DEFAULT_SCOPE);
      }
    }
    return null;
  }
}
