package app.layout;

import static org.junit.Assert.assertArrayEquals;

import androidx.compose.ui.unit.DensityKt;
import androidx.compose.ui.unit.LayoutDirection;

import app.align.SpacingAlignment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The spaced arrangement keeps its children in left-to-right order in a right-to-left layout when
 * rtlMirror is off.
 */
@RunWith(RobolectricTestRunner.class)
public class BorderShapeTest {

    @Test
    public void unmirroredKeepsOrderInRightToLeft() {
        int[] positions = new int[2];
        new BorderShape(8.0f, false, new SpacingAlignment((byte) 3))
                .arrange(DensityKt.Density(1.0f, 1.0f), 100, new int[] {10, 20}, LayoutDirection.Rtl, positions);
        assertArrayEquals(new int[] {0, 18}, positions);
    }
}
