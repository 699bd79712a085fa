package screen;

import android.content.Context;

/** Side padding of a list page in dp: 16 on phones, wider on large screens so the list stays 600dp wide. */
public final class PageInsets {
    private PageInsets() {
    }

    public static int horizontalPaddingDp(Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        return Math.max(16, (widthDp - 600) / 2);
    }
}
