package app.discover;

import android.view.View;

import app.list.BaseHolder;

/**
 * Holder with nothing of its own beyond BaseHolder.
 */
public final class PlainViewHolder extends BaseHolder {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
