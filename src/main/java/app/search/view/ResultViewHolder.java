package app.search.view;

import app.recycler.BaseHolder;

import android.view.View;

/**
 * Plain holder. Binding is chosen from the class of the item view.
 */
public final class ResultViewHolder extends BaseHolder {
    public ResultViewHolder(View itemView) {
        super(itemView);
    }
}
