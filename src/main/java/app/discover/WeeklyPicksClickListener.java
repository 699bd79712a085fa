/*
 * Click listener whose mode byte, fixed at construction, picks its action on the given activity:
 * mode 0 finishes it, and every other mode calls resetAndReload.
 */
package app.discover;

import android.view.View;

import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;

public final class WeeklyPicksClickListener implements View.OnClickListener {
    public final byte mode;
    public final WeeklyPicksActivity activity;
    public WeeklyPicksClickListener(WeeklyPicksActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                int flags = WeeklyPicksActivity.DEFAULT_FLAG;
                activity.finish();
            }
            default -> {
                int flags = WeeklyPicksActivity.DEFAULT_FLAG;
                activity.resetAndReload();
            }
        }
    }
}
