/*
 * Runnable that is posted for later. Mode 0 moves the indicator to the currently selected index
 * with false; any other mode resets the press scale.
 */
package app.badge;

public final class DeferredAction implements Runnable {
    public final byte mode;
    public final FloatingTabBar slider;

    public DeferredAction(FloatingTabBar slider, byte mode) {
        this.mode = mode;
        this.slider = slider;
    }

    @Override
    public void run() {
        if (mode == 0) slider.moveIndicatorTo(slider.selectedIndex, false);
        else slider.resetPressScale();
    }
}
