package com.talverex.sailboat.Activity.homepage;

import android.view.View;

/**
 * Clicks on the weekly picks screen: kind 0 is the toolbar's navigation button, which leaves the
 * screen; kind 1 is the empty-state text, which loads the list again.
 */
public final class PicksClickHandler implements View.OnClickListener {
    public final byte kind;
    public final WeeklyPicksActivity activity;

    public PicksClickHandler(WeeklyPicksActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.loadFeed();
        }
    }
}
