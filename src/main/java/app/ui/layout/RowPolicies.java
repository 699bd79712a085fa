/*
 * Turns a Row's arrangement and vertical alignment into the policy RowKt.rowMeasurePolicy returns,
 * wrapped as RowPolicy or RowMeasurePolicy; composer and changed pass straight on, so each call
 * belongs inside a composition.
 */
package app.ui.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

import app.compose.RowPolicy;

/** A Row's measure policy for its arrangement and vertical alignment (remembered by the composer). */
public final class RowPolicies {
    private RowPolicies() {
    }

    public static RowPolicy rowPolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return new RowPolicy(RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed));
    }

    public static RowMeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer,
                                                    int changed) {
        // RowMeasurePolicy equals any other wrapping an equal policy, so rewrapping on each
        // recomposition keeps the node's policy.
        return new RowMeasurePolicy(RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
