/*
 * Supplies a view outline that is a rounded rectangle over the view's full current size. The
 * integer radius is converted to float for setRoundRect. The type byte is stored, but every value
 * takes the same branch.
 */
package app.galaxy.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RadiusOutlineProvider extends ViewOutlineProvider {
    public final byte type;
    public final int radius;

    public RadiusOutlineProvider(int radius, byte b) {
        this.type = b;
        this.radius = radius;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        switch (this.type) {
            case 0:
            default:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (float) this.radius);
                return;
        }
    }
}
