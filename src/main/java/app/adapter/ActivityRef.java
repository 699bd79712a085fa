package app.adapter;

import android.app.Activity;

/**
 * Holds the screen that a row's click opens its board from.
 */
public final class ActivityRef {
    public final Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
