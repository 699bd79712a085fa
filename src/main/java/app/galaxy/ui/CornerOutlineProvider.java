/*
 * Supplies a view outline that is a rounded rectangle covering the view's full current width and
 * height, using the radius given at construction. The type byte is stored, but every value takes
 * the same branch.
 */
package app.galaxy.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class CornerOutlineProvider extends ViewOutlineProvider {
    public final byte type;
    public final float radius;

    public CornerOutlineProvider(float radius, byte b) {
        this.type = b;
        this.radius = radius;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        switch (this.type) {
            case 0:
            default:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), this.radius);
                return;
        }
    }
}
