/*
 * Adapts LazyGridState to GridStateBase for the load-more check, reading from the current layout
 * info.
 */
package lazygrid;

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import java.util.List;

/** The scroll state of a lazy grid. */
public final class GridState extends GridStateBase {
    public final LazyGridState state;

    public GridState(LazyGridState state) {
        this.state = state;
    }

    @Override
    public final int lastVisibleIndex() {
        List<LazyGridItemInfo> visible = state.getLayoutInfo().getVisibleItemsInfo();
        // With items 8 to 15 on screen the last entry gives 15.
        return visible.isEmpty() ? -1 : visible.get(visible.size() - 1).getIndex();
    }
}
