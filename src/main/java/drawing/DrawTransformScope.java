package drawing;

import androidx.compose.ui.graphics.Canvas;

/**
 * The drawing area that a transform changes: its canvas and its size, packed as two floats in a
 * long (width in the high 32 bits, height in the low 32).
 */
public interface DrawTransformScope {
    Canvas canvas();

    long size();

    void setSize(long size);
}
