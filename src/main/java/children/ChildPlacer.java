/*
 * Serves as a layout's placement block: every measured child is placed at the same origin, so the
 * children overlap instead of being spread out.
 */
package children;

import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Places a list of measured children at the layout's origin, in order.
public final class ChildPlacer implements Function1 {
   public final List children;
   public final byte kind;

   public ChildPlacer(List children, byte kind) {
      this.children = children;
      this.kind = kind;
   }

   @Override
   public Object invoke(Object scope) {
      Placeable.PlacementScope placement = (Placeable.PlacementScope) scope;
      for (int i = 0; i < children.size(); i++) {
         // Children are placed in list order, each at x 0, y 0 with zIndex 0.
         placement.place((Placeable) children.get(i), 0, 0, 0.0F);
      }
      return Unit.INSTANCE;
   }
}
