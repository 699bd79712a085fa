package selection;

import java.util.List;

// Keeps a selection in step with the items shown: selected items that are gone are dropped.
public final class SelectionController {
   public List items;

   public static void update(SelectionState state, SelectionController controller, List items) {
      controller.items = items;
      state.selected.retainAll(items);
   }
}
