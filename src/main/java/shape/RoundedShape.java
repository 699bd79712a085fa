package shape;

import androidx.compose.ui.graphics.Shape;

/** A shape to clip, fill or outline with. */
public final class RoundedShape {
    public final Shape shape;

    public RoundedShape(Shape shape) {
        this.shape = shape;
    }
}
