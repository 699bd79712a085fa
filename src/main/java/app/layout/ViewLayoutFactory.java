package app.layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Adds a child with a plain width and height; the parent turns them into its own layout params.
 */
public final class ViewLayoutFactory {

    public static void addView(int width, int height, ViewGroup parent, View child) {
        parent.addView(child, new ViewGroup.LayoutParams(width, height));
    }
}
