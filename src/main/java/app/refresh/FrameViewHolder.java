package app.refresh;

import app.recycler.BaseHolder;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Holder whose item view is the frame itself; ExpandableItem places its content into it.
 */
public final class FrameViewHolder extends BaseHolder {
    public final FrameLayout frame;

    public FrameViewHolder(@NonNull FrameLayout frame) {
        super(frame);
        this.frame = frame;
    }
}
