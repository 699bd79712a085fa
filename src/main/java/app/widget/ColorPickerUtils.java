package app.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * The views of a block that is laid out inline while it fits its anchor and stacked otherwise:
 * first on top, second and third side by side, fourth below. expanded records whether the last
 * layout pass found it too big to stay inline.
 */
public final class ColorPickerUtils {
    public View anchor;
    public View first;
    public View second;
    public View third;
    public View fourth;
    public boolean expanded;

    /** The width a view takes in its row: its own width plus its start and end margins; 0 for none. */
    public static int sizeOf(View view) {
        if (view == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int margins = params instanceof ViewGroup.MarginLayoutParams
                ? ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin
                : 0;
        return view.getWidth() + margins;
    }
}
