package app.discover;

import android.view.View;

import app.recycler.BaseHolder;

/**
 * Holder with no state of its own; it only wraps the view.
 */
public final class EmptyHolder extends BaseHolder {

    public EmptyHolder(final View view) {
        super(view);
    }
}
