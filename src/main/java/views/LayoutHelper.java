package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adds a child to a layout with the given width and height (-1 match parent, -2 wrap content), in
 * the layout's own kind of layout params.
 */
public final class LayoutHelper {
    private LayoutHelper() {
    }

    public static void addSized(int width, int height, ViewGroup parent, View child) {
        parent.addView(child, width, height);
    }
}
