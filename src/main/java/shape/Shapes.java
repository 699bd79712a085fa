package shape;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import app.vote.VoteModifiers;

/** The circle and corner-rounded shapes. */
public final class Shapes {
    public static final RoundedShape CIRCLE = new RoundedShape(RoundedCornerShapeKt.getCircleShape());

    private Shapes() {
    }

    /** Corners rounded by radius dp. */
    public static RoundedShape rounded(float radius) {
        return new RoundedShape(VoteModifiers.roundedShape(radius));
    }
}
