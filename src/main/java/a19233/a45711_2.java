/*
 * Captures every argument of one renderAnimatedItem call in final fields so that a Compose restart
 * can draw the pager item again with the same inputs. Compose invokes the object with a composer,
 * and invoke forwards the stored values unchanged. The only values taken from the restart are the
 * Composer and the recomputed flags; the second invoke argument is ignored.
 */
package a19233;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior;
import androidx.compose.foundation.gestures.snapping.SnapPosition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PageSize;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import app.ui2.ItemRenderer;

/**
 * Recomposes ItemRenderer.renderAnimatedItem with the values it resolved last time; the changed
 * flags are the caller's original ones with the force bit set.
 */
public final class a45711_2 implements Function2 {
    public final PagerState pageData;
    public final Modifier page;
    public final PaddingValues indexedValue;
    public final PageSize sizeMode;
    public final int index;
    public final float spacing;
    public final Alignment.Vertical alignment;
    public final SnapFlingBehavior snapBehavior;
    public final boolean enabled;
    public final Function1 callback;
    public final NestedScrollConnection linkedState;
    public final SnapPosition snapMode;
    public final OverscrollEffect effect;
    public final Function4 content;
    /**
     * These are the changed flags of the first call. OR-ing in 1 sets the lowest bit, so 6 becomes
     * 7, before updateChangedFlags adjusts the flags for the new pass.
     */
    public final int changed;

    /**
     * The parameters come in renderAnimatedItem's order, so each field goes back to the slot it
     * came from.
     */
    public a45711_2(PagerState pageData, Modifier page, PaddingValues indexedValue, PageSize sizeMode, int index,
            float spacing, Alignment.Vertical alignment, SnapFlingBehavior snapBehavior, boolean enabled,
            Function1 callback, NestedScrollConnection linkedState, SnapPosition snapMode, OverscrollEffect effect,
            Function4 content, int changed) {
        this.pageData = pageData;
        this.page = page;
        this.indexedValue = indexedValue;
        this.sizeMode = sizeMode;
        this.index = index;
        this.spacing = spacing;
        this.alignment = alignment;
        this.snapBehavior = snapBehavior;
        this.enabled = enabled;
        this.callback = callback;
        this.linkedState = linkedState;
        this.snapMode = snapMode;
        this.effect = effect;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ItemRenderer.renderAnimatedItem(this.pageData, this.page, this.indexedValue, this.sizeMode, this.index,
                this.spacing, this.alignment, this.snapBehavior, this.enabled, this.callback, this.linkedState,
                this.snapMode, this.effect, this.content, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        // Function2 must return a value, and the redraw produces none, so Unit is returned.
        return Unit.INSTANCE;
    }
}
