package app.adapter;

import app.list.BaseHolder;

import android.view.View;

/**
 * Adds no fields or behaviour beyond BaseHolder and only wraps itemView.
 */
public final class PlaceholderViewHolder extends BaseHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
