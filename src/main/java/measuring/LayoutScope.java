/*
 * Pairs a Density with a LayoutDirection so both travel as one value; only the direction has a
 * getter, and density is read from its field.
 */
package measuring;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

/** The density and direction a layout is made for. */
public final class LayoutScope {
    public final Density density;
    public final LayoutDirection layoutDirection;

    public LayoutScope(Density density, LayoutDirection layoutDirection) {
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    public final LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }
}
