/*
 * Both methods return the insets of the window the view is attached to, or null while the view is
 * detached.
 */
package app.viewsupport;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/* 读取视图所在窗口的当前 insets（androidx ViewCompat） */
public final class ViewInsetsHelper {
    private ViewInsetsHelper() {
    }

    public static WindowInsetsCompat getRootWindowInsets(View view) {
        return ViewCompat.getRootWindowInsets(view);
    }

    /**
     * Makes the same call as getRootWindowInsets, so it gives the same result.
     */
    public static WindowInsetsCompat getWindowInsets(View view) {
        return ViewCompat.getRootWindowInsets(view);
    }
}
