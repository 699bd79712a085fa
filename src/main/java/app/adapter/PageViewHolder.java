package app.adapter;

import app.recycler.BaseHolder;

import android.view.View;

/**
 * Adds nothing to BaseHolder; only the distinct holder type differs.
 */
public final class PageViewHolder extends BaseHolder {
    public PageViewHolder(View view) {
        super(view);
    }
}
