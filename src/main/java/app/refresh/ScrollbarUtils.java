/*
 * Static helpers that remove a view's horizontal or vertical scrollbar track by setting its
 * drawable to null.
 */
package app.refresh;

import android.view.View;

public abstract class ScrollbarUtils {

    public static void clearHorizontalScrollbarTrack(View view) {
        view.setHorizontalScrollbarTrackDrawable(null);
    }

    public static void clearVerticalScrollbarTrack(View view) {
        view.setVerticalScrollbarTrackDrawable(null);
    }

}
