/*
 * Serves two controls on the laboratory screen. One is a switch that saves the performance overlay
 * flag and applies it. The other is a picker that stores the post feed column count and shows it.
 */
package app.listeners;

import callback.BooleanCallback;
import app.perf.PerformanceOverlay;
import app.dispatch.ItemPickListener;
import app.session.SessionUtils;

import android.content.Context;

import com.talverex.sailboat.setting.LaboratoryActivity;

public final class LaboratoryCallbacks implements BooleanCallback, ItemPickListener {
    public final LaboratoryActivity activity;

    public LaboratoryCallbacks(LaboratoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isChecked) {
        LaboratoryActivity activity = this.activity;
        activity.getSharedPreferences("laboratory", Context.MODE_PRIVATE).edit().putBoolean("performance_overlay", isChecked).apply();
        PerformanceOverlay overlay = PerformanceOverlay.instance;
        // The flag is applied live only when an overlay instance exists. Otherwise only the saved
        // preference changes.
        if (overlay != null) {
            overlay.enabled = isChecked;
            overlay.refreshTargetActivity();
        }
    }

    @Override
    public void onItemPicked(String columns) {
        int columnCount = Integer.parseInt(columns);
        // Values outside 2 to 3 fall back to 2, so "4" stores 2. A non-numeric string makes
        // parseInt throw before anything is saved.
        if (columnCount < 2 || columnCount > 3) {
            columnCount = 2;
        }
        SessionUtils.getPrefs().edit().putInt("post_feed_column_count", columnCount).apply();
        this.activity.textView.setText(SessionUtils.getPostColumnCount() + "列");
    }
}
