/*
 * Scroll view that limits its own measured height using the root height of the owning view, so
 * taller content scrolls inside it.
 */
package app.discover;

import android.view.View;
import android.widget.ScrollView;

import app.base.BaseActivity;
import app.media.data.Disposable;
import app.theme.ColorUtils;

public final class BoundedScrollView extends ScrollView {
    public final Disposable host;

    public BoundedScrollView(Disposable host, BaseActivity activity) {
        super(activity);
        this.host = host;
    }

    // Caps the height at 400dp or half the root view's height (320dp if unknown).
    @Override
    public final void onMeasure(int i, int i2) {
        int screenHeight = ((DigitalLibraryView) host.owner).root.getRootView().getHeight();
        // Before layout the root height is 0, so the 320dp fallback applies; with a 1600px root
        // the half is 800px, and the smaller of that and dipToPx(400) wins.
        int maxHeight = Math.min(ColorUtils.dipToPx(400), screenHeight > 0 ? screenHeight / 2 : ColorUtils.dipToPx(320));
        int mode = View.MeasureSpec.getMode(i2);
        // Integer.MIN_VALUE is the AT_MOST mode; an UNSPECIFIED parent (mode 0) gets the cap
        // alone, any other mode the smaller of cap and parent size.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(mode != 0 ? Math.min(maxHeight, View.MeasureSpec.getSize(i2)) : maxHeight, Integer.MIN_VALUE));
    }
}
