/*
 * Layout-change listener for DigitalLibraryView. With tag 0 it reposts the root task when the
 * width changes; with any other tag it caps the filter label's max width to the space inside the
 * filter button.
 */
package app.discover;

import android.view.View;
import android.widget.TextView;

import app.theme.ColorUtils;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final DigitalLibraryView adapter;
    public final byte cursor;

    public LayoutChangeListener(final DigitalLibraryView adapter, final byte b) {
        this.cursor = b;
        this.adapter = adapter;
    }

    @Override
    public final void onLayoutChange(final View view, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        final byte cursor = this.cursor;
        final DigitalLibraryView adapter = this.adapter;
        switch (cursor) {
            case 0: {
                final BoardRunnable refreshTask = adapter.rootRunnable;
                final View contentView = adapter.root;
                // Re-run the task only when the width has changed
                if (n3 - n != n7 - n5) {
                    // Removing before posting keeps at most one pending run, even when several
                    // width changes come in before it executes.
                    contentView.removeCallbacks(refreshTask);
                    contentView.post(refreshTask);
                    break;
                }
                break;
            }
            default: {
                final View container = adapter.filterButton;
                // For example, a 200px button with 16px padding on each side, where 18dp is 36px
                // at 2x density, leaves 200 - 32 - 36 = 132px for the label. A very narrow button
                // clamps to 0.
                final int max = Math.max(0, n3 - n - container.getPaddingLeft() - container.getPaddingRight() - ColorUtils.dipToPx(18));
                final TextView titleView = adapter.filterLabel;
                // The max width is written only when it differs, because setMaxWidth requests
                // another layout, which would fire this listener again.
                if (titleView.getMaxWidth() != max) {
                    titleView.setMaxWidth(max);
                    break;
                }
                break;
            }
        }
    }
}
