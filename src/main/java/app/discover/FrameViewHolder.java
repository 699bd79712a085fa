package app.discover;

import android.widget.FrameLayout;

import app.recycler.BaseHolder;

/**
 * Holder whose item view is a bare FrameLayout, kept as container.
 */
public final class FrameViewHolder extends BaseHolder
{
    public final FrameLayout container;
    
    public FrameViewHolder(final FrameLayout container) {
        super(container);
        this.container = container;
    }
}
