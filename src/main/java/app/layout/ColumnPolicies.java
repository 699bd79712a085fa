/*
 * Builds Compose's column measure policy from a vertical arrangement and a horizontal alignment,
 * and wraps it for the Java composables. Composer and changed pass straight to ColumnKt, so both
 * methods must be called during composition.
 */
package app.layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

import layout.ColumnPolicy;

/** A Column's measure policy for its arrangement and horizontal alignment (remembered by the composer). */
public final class ColumnPolicies {
    private ColumnPolicies() {
    }

    /**
     * Wrappers of equal policies are equal, so recomposing with unchanged inputs keeps the node's
     * policy.
     */
    public static ColumnMeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer,
                                                          int changed) {
        return new ColumnMeasurePolicy(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed));
    }

    public static ColumnPolicy columnPolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return new ColumnPolicy(ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed));
    }
}
