/*
 * Wraps a TouchInterceptLayout as a RecyclerView row and keeps it in a typed field, so code using
 * the holder needs no cast.
 */
package app.auth;

import app.order.TouchInterceptLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 持有 TouchInterceptLayout 的 ViewHolder。
 */
public final class FeedItemViewHolder extends RecyclerView.ViewHolder {
    public final TouchInterceptLayout holder;

    public FeedItemViewHolder(TouchInterceptLayout holder) {
        super(holder);
        this.holder = holder;
    }
}
