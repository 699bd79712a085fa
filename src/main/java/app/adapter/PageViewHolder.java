/*
 * RecyclerView holder that only wraps the given item view, with no fields or binding of its own.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public PageViewHolder(View view) {
        super(view);
    }
}
