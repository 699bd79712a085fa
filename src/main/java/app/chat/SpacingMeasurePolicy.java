/*
 * Measures a layout whose height follows either a bottom-inset difference or a fraction of a fixed
 * spacing, whichever is larger. The spacing is converted to pixels and limited by the maximum
 * height. The first child, if any, is measured at full width and that height. The fraction state
 * then gives a pixel offset within that spacing. Both the offset and the measured child go to
 * SpacingPlacement, which positions the child.
 */
package app.chat;

import androidx.compose.foundation.layout.WindowInsets;

import kotlin.collections.MapsKt;
import app.collections.ListUtils;

import app.util.Checks;
import androidx.compose.ui.unit.Density;

import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.math.MathKt;

import androidx.compose.runtime.State;

import app.ui2.MathUtils;

import java.util.List;

/**
 * Measures the first child as a square of the spacing size (clamped to the max height) and
 * sizes the layout to the larger of the bound difference and the scaled offset.
 */
public final class SpacingMeasurePolicy extends ChatMeasurePolicy {
    public final float spacing;
    public final State fraction;
    public final WindowInsets leftBound;
    public final Density alignment;
    public final WindowInsets rightBound;

    public SpacingMeasurePolicy(float spacing, State fraction, WindowInsets leftBound, Density alignment, WindowInsets rightBound) {
        this.spacing = spacing;
        this.fraction = fraction;
        this.leftBound = leftBound;
        this.alignment = alignment;
        this.rightBound = rightBound;
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, List measurables, Object constraints) {
        measurables.getClass();
        // If the spacing converts to, say, 60px but the maximum height is 40, py becomes 40.
        int py = ChatBridge.roundToPx(scope, spacing);
        int maxHeight = ChatBridge.maxHeight(constraints);
        if (py > maxHeight) {
            py = maxHeight;
        }

        Measurable first = (Measurable) ListUtils.firstOrNull(measurables);
        Placeable p;
        if (first != null) {
            int width = ChatBridge.maxWidth(constraints);
            // A negative py can only come from a negative spacing; it is rejected before the child
            // is measured.
            if (py < 0 || width < 0) {
                Checks.throwIllegalArgument("width and height must be >= 0");
            }
            // Width and height are each passed as both minimum and maximum, so the first child is
            // forced to exactly maxWidth by py.
            p = ChatBridge.measure(first, width, width, py, py);
        } else {
            // With no children, a null placeable is handed on and only the size is laid out.
            p = null;
        }

        float styleScale = (float) py;
        // The fraction is scaled by py, rounded and clamped to 0..py. For example, with py 40, a
        // fraction of 0.5 gives 20 and a fraction of 1.3 gives 52, which is clamped to 40.
        int offset = MathUtils.clamp(MathKt.roundToInt(((Number) fraction.getValue()).floatValue() * styleScale), 0, py);

        WindowInsets left = leftBound;
        Density it = this.alignment;
        // The right bottom inset is subtracted from the left one at the same density, and a
        // negative difference counts as 0.
        int i = left.getBottom(it) - rightBound.getBottom(it);
        // With a difference of 30 and an offset of 20, the size is 30; it is then capped at the
        // maximum height.
        int measuredSize = Math.max(i < 0 ? 0 : i, offset);
        int maxHeight2 = ChatBridge.maxHeight(constraints);
        if (measuredSize > maxHeight2) {
            measuredSize = maxHeight2;
        }

        int width = ChatBridge.maxWidth(constraints);
        SpacingPlacement p2 = new SpacingPlacement(offset, p, measuredSize, (byte) 0);
        return scope.layout(width, measuredSize, MapsKt.emptyMap(), p2);
    }
}
