package app.view.wrap;

import Logs.BaseHolder;

import android.view.View;

/**
 * Adds nothing to the base holder; only passes the view through.
 */
public final class ViewWrapper extends BaseHolder {
    public ViewWrapper(View view) {
        super(view);
    }
}
