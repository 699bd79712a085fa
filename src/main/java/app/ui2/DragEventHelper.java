/*
 * Packs the drag event's coordinates into one long, with the raw float bits of x in the high 32
 * bits and those of y in the low 32.
 */
package app.ui2;

import android.view.DragEvent;

public abstract class DragEventHelper {

    public static final long getDragPosition(app.camera.dispatch.ResourceHolder dragEvent) {
        DragEvent event = (DragEvent) dragEvent.target;
        float x = event.getX();
        float y = event.getY();
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
