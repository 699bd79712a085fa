/*
 * ViewHolder whose item view is a caller-supplied FrameLayout, kept in container so binding code
 * can fill it.
 */
package app.discover;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class FrameViewHolder extends RecyclerView.ViewHolder
{
    public final FrameLayout container;
    
    public FrameViewHolder(final FrameLayout container) {
        super(container);
        this.container = container;
    }
}
