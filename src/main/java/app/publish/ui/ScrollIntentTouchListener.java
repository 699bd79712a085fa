/*
 * Watches touches on a view and never consumes them, sharing state through an array the caller
 * owns. Mode 0 only records where the touch went down, as x in lastY[0] and y in lastY[1], so that
 * array needs two slots. Every other mode stops the parent from intercepting while the view can
 * still scroll in the direction of the drag, and keeps the previous y in lastY[0].
 */
package app.publish.ui;

import android.view.MotionEvent;
import android.view.View;

public final class ScrollIntentTouchListener implements View.OnTouchListener {
    public final byte mode;
    public final float[] lastY;

    public ScrollIntentTouchListener(float[] lastY, byte mode) {
        this.mode = mode;
        this.lastY = lastY;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float[] anchor = lastY;
        switch (mode) {

            default:
                int action = event.getActionMasked();
                // The raw codes are the MotionEvent actions: 0 for down, 1 for up, 2 for move and
                // 3 for cancel.
                if (action != 0) {
                    if (action != 1) {
                        if (action == 2) {
                            float currentY = event.getY();
                            // A finger moving up asks about scrolling down. For example, an anchor
                            // of 300 and a current y of 290 give direction 1. If
                            // canScrollVertically(1) is false, the parent may intercept and take
                            // over the gesture.
                            int direction = currentY < anchor[0] ? 1
                                    : (currentY > anchor[0] ? -1 : 0);
                            if (direction != 0) {
                                v.getParent().requestDisallowInterceptTouchEvent(v.canScrollVertically(direction));
                            }
                            anchor[0] = currentY;
                            return false;
                        }
                        if (action != 3) return false;
                    }
                    // Up and cancel both let the parent intercept again.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    anchor[0] = event.getY();
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            case 0:

                if (event.getActionMasked() == 0) {
                    anchor[0] = event.getX();
                    anchor[1] = event.getY();
                }
                return false;
        }
    }
}
