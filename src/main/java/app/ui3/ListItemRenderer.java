package app.ui3;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.flow.CountKey;
import app.flow.FlowState;
import kotlin.jvm.functions.Function1;

/**
 * A lazy vertical grid of countKey.count columns (LazyVerticalGrid). The grid's scroll state comes
 * from state, its padding and the gaps between its rows and columns from the given values. A null
 * fling behavior or overscroll effect takes the grid's default; content fills the grid's scope.
 */
public final class ListItemRenderer {
    private ListItemRenderer() {
    }

    public static void lazyColumn(CountKey countKey, Modifier modifier, FlowState state, PaddingValues padding,
            Arrangement.Vertical rowSpacing, Arrangement.Horizontal columnSpacing, FlingBehavior flingBehavior,
            boolean reverseLayout, OverscrollEffect overscrollEffect, Function1 content, Composer composer, int changed) {
        // Bits of the last argument mark the parameters that take their default: 7 the fling
        // behavior, 9 the overscroll effect. The changed flags are left at 0 so the grid compares
        // every argument itself.
        int defaults = (flingBehavior == null ? 1 << 7 : 0) | (overscrollEffect == null ? 1 << 9 : 0);
        LazyGridDslKt.LazyVerticalGrid(new GridCells.Fixed(countKey.count), modifier, state.state, padding,
                reverseLayout, rowSpacing, columnSpacing, flingBehavior, true, overscrollEffect, content, composer, 0, 0,
                defaults);
    }
}
