/*
 * Calls LazyVerticalGrid with values captured at construction. invoke takes the Composer as its
 * first argument and reads, then ignores, the int in its second. It passes the captured modifier,
 * state, padding, arrangements, fling behavior, $editable flag, overscroll effect and
 * $editCallback content straight through. The column count comes from the CountKey, so each call
 * builds a grid with that fixed number of columns. The changed flags come from a fixed value, not
 * from the caller.
 */
package app.flow;

import androidx.compose.foundation.gestures.FlingBehavior;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.grid.LazyGridDslKt;

public final class ActionInvoker implements Function2 {
    public final CountKey $token;
    public final Modifier $activity;
    public final LazyGridState $adapter;

    public final PaddingValues $display;

    public final Arrangement.Vertical $survey;

    public final Arrangement.Horizontal $sharedResult;

    public final FlingBehavior $flags;

    public final boolean $editable;

    public final OverscrollEffect $layout;

    public final Function1 $editCallback;

    public ActionInvoker(CountKey countKey, Modifier activity, LazyGridState adapter,
                  PaddingValues display, Arrangement.Vertical survey, Arrangement.Horizontal sharedResult, FlingBehavior flags, boolean editable, OverscrollEffect layout,
                  Function1 editCallback, int i) {
        this.$token = countKey;
        this.$activity = activity;
        this.$adapter = adapter;
        this.$display = display;
        this.$survey = survey;
        this.$sharedResult = sharedResult;
        this.$flags = flags;
        this.$editable = editable;
        this.$layout = layout;
        this.$editCallback = editCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        ((Number) obj2).intValue();
        // updateChangedFlags is applied to a fixed value. The low bits become the first mask, and
        // the bits shifted down by 27 form the second.
        changed = RecomposeScopeImplKt.updateChangedFlags(805306369);
        // GridCells.Fixed gets $token.count, which CountKey keeps above zero. Reverse layout is
        // always false, and the last mask is 0x80 only when $flags is null.
        LazyGridDslKt.LazyVerticalGrid(new GridCells.Fixed(this.$token.count), this.$activity, this.$adapter, this.$display, false, this.$survey, this.$sharedResult, this.$flags, this.$editable, this.$layout, this.$editCallback, (Composer) obj, changed & ~0x70000000, changed >> 27 & 0xe, this.$flags == null ? 0x80 : 0);
        return Unit.INSTANCE;
    }
}
