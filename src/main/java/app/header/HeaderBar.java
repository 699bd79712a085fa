package app.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar at the head of a page's content column; the page sets its side margins and height from
 * the window insets.
 */
public class HeaderBar extends LinearLayout {
    public HeaderBar(Context context) {
        super(context);
    }

    public HeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
