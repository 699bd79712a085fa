package app.auth;

import app.recycler.BaseHolder;

import android.view.View;

/**
 * Adds nothing to BaseHolder; it only passes the view up.
 */
public final class ItemViewHolder extends BaseHolder {

    public ItemViewHolder(View view) {
        super(view);
    }
}
