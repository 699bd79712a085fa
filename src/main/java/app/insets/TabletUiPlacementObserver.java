/*
 * Keeps track of the "tablet_ui_placement" value in the "Setting" preferences, normalized to left,
 * center or right, and runs onChanged only when that value differs from the last one seen. The
 * preference listener is registered only while the anchor view is attached to a window. On each
 * attach the value is checked again, which catches changes made while detached. The constructor
 * reads the starting value, so attaching with an unchanged setting does not fire onChanged.
 */
package app.insets;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

public final class TabletUiPlacementObserver
        implements View.OnAttachStateChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public final FrameLayout anchor;
    public final Runnable onChanged;
    public final SharedPreferences preferences;
    public String placement;

    public TabletUiPlacementObserver(FrameLayout anchor, Runnable onChanged) {
        this.anchor = anchor;
        this.onChanged = onChanged;
        preferences = anchor.getContext().getSharedPreferences("Setting", 0);
        this.placement = getPlacement();
        anchor.addOnAttachStateChangeListener(this);
        // An already attached view will not report an attach later, so registration is done here
        // directly.
        if (anchor.isAttachedToWindow()) {
            onViewAttachedToWindow(anchor);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key, which Android reports when the preferences are cleared, also triggers a
        // recheck.
        if (key == null || "tablet_ui_placement".equals(key)) {
            String latest = getPlacement();
            if (!latest.equals(this.placement)) {
                this.placement = latest;
                this.onChanged.run();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        this.preferences.registerOnSharedPreferenceChangeListener(this);
        String latest = getPlacement();
        if (!latest.equals(this.placement)) {
            this.placement = latest;
            this.onChanged.run();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        this.preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * Any stored value other than "center" or "right", including a missing one, is treated as
     * "left"; for example, "top" becomes "left".
     */
    private String getPlacement() {
        String value = this.preferences.getString("tablet_ui_placement", "left");
        return "center".equals(value) || "right".equals(value)
                ? value
                : "left";
    }
}
