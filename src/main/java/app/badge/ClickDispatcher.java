/*
 * Click listener bound to one item position; a click on its view calls handleItemClick on the tab
 * bar with that position.
 */
package app.badge;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final byte mode;
    public final FloatingTabBar slider;
    public final int position;

    public ClickDispatcher(FloatingTabBar slider, int position, byte mode) {
        this.mode = mode;
        this.slider = slider;
        this.position = position;
    }

    @Override
    public void onClick(View clicked) {
        slider.handleItemClick(position);
    }
}
