package app.login;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A view that carries a small popup inside its bottom-right corner, offset pixels in from both
 * edges. LayoutChangeListener kind 14 moves the showing popup when the view changes size; this
 * class is not the media ImageType of app.media (a summary source), whose name the listener's
 * import gave it.
 */
public class ImageType extends View {
    public int offset;
    public PopupWindow window;

    public ImageType(Context context) {
        super(context);
    }

    /** Measures the popup's content again, so the popup takes its current size before it moves. */
    public void updatePosition() {
        View content = window.getContentView();
        if (content == null) {
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(unspecified, unspecified);
        window.setWidth(content.getMeasuredWidth());
        window.setHeight(content.getMeasuredHeight());
    }
}
