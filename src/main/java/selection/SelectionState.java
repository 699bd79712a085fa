package selection;

import java.util.ArrayList;
import java.util.List;

// The selected items of a list.
public final class SelectionState {
   public final List<Object> selected = new ArrayList<>();
}
