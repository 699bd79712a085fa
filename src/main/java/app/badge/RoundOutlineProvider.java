/*
 * Supplies a rounded-rectangle outline sized to the view's current width and height. Mode 0 uses
 * the tab bar's cornerRadius, and any other mode uses half the selector height.
 */
package app.badge;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    public final byte mode;
    public final FloatingTabBar slider;

    public RoundOutlineProvider(FloatingTabBar slider, byte mode) {
        this.mode = mode;
        this.slider = slider;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (mode == 0) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), slider.cornerRadius);
        } else {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), slider.selectorHeight / 2);
        }
    }
}
