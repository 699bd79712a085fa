/*
 * Wraps an existing status container, icon and label. Callers can set the label text and show the
 * container, and an optional callback is told after the container becomes visible.
 */
package app.community.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.status.StatusCallback;

public final class StatusPanel {
    public final LinearLayout container;
    public final ImageView icon;

    public StatusCallback callback;
    public final TextView label;

    public StatusPanel(LinearLayout container, ImageView spinner, TextView label) {
        this.container = container;
        this.icon = spinner;
        this.label = label;
    }

    public final void show() {
        container.setVisibility(View.VISIBLE);
        // callback may be null, in which case show only changes visibility.
        if (callback != null) {
            callback.onShown();
        }
    }

    public final void setLabel(String text) {
        label.setText(text);
    }
}
