/*
 * Holds the view for one emoji grid cell: the FrameLayout is the item root, and icon keeps the
 * inner ImageView for binding.
 */
package app.emoji2;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 表情面板中每一项视图的持有者。
 */
public final class EmojiHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;

    public EmojiHolder(FrameLayout frameLayout, ImageView imageView) {
        super(frameLayout);
        this.icon = imageView;
    }
}
