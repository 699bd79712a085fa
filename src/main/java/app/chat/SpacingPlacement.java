package app.chat;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Places SpacingMeasurePolicy's panel: it rises from the layout's bottom edge by offset pixels,
 * so an offset of 0 leaves it just below the layout and a full offset shows all of it.
 */
public final class SpacingPlacement implements Function1 {
    public final byte kind;
    public final int offset;
    public final Placeable placeable;
    public final int height;

    public SpacingPlacement(int offset, Placeable placeable, int height, byte kind) {
        this.kind = kind;
        this.offset = offset;
        this.placeable = placeable;
        this.height = height;
    }

    @Override
    public final Object invoke(Object scope) {
        // No child was measured: nothing to place.
        if (placeable != null) {
            ((Placeable.PlacementScope) scope).place(placeable, 0, height - offset, 0.0F);
        }
        return Unit.INSTANCE;
    }
}
