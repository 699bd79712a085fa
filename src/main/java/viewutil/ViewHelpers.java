package viewutil;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Small view and text helpers of the list screens. */
public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** Adds child with the given width and height (-1 match parent, -2 wrap content). */
    public static void addSized(int width, int height, ViewGroup parent, View child) {
        parent.addView(child, width, height);
    }

    /** Ellipsizes the text at truncateAt and returns the params it is laid out with. */
    public static LinearLayout.LayoutParams ellipsizedParams(TextView view, TextUtils.TruncateAt truncateAt, int width, int height) {
        view.setEllipsize(truncateAt);
        return new LinearLayout.LayoutParams(width, height);
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
