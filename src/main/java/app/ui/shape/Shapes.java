package app.ui.shape;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

/** The shapes the Java composables clip and fill with. */
public final class Shapes {
    /** Corners rounded by half the size: a circle. */
    public static final RoundedCornerShape circle = RoundedCornerShapeKt.getCircleShape();

    private Shapes() {
    }
}
