/*
 * Wraps the FrameLayout that serves as a recycler item and keeps a typed reference to it, so bind
 * code can fill it without a cast.
 */
package app.refresh;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public final FrameLayout frame;

    public FrameViewHolder(@NonNull FrameLayout frame) {
        super(frame);
        this.frame = frame;
    }
}
