/*
 * Holds the views of one square image cell. The SquareFrameLayout root is passed to the ViewHolder
 * constructor, and the loader, thumbnail, selection icon, overlay and toggle are kept in final
 * fields, fixed once per holder.
 */
package app.dispatch2;

import androidx.recyclerview.widget.RecyclerView;

import app.video.fullscreen.SquareFrameLayout;
import app.widget.RoundedCardView;
import ui.toggle.ToggleSwitchView;

import android.view.View;
import android.widget.ImageView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final RoundedCardView imageLoader;
    public final ImageView thumbnail;
    public final ImageView selectedIcon;
    public final View overlay;
    public final ToggleSwitchView clickHandler;

    public ImageViewHolder(SquareFrameLayout container, RoundedCardView imageLoader,
                           ImageView thumbnail, ImageView selectedIcon,
                           View overlay, ToggleSwitchView clickHandler) {
        super(container);
        this.imageLoader   = imageLoader;
        this.thumbnail     = thumbnail;
        this.selectedIcon  = selectedIcon;
        this.overlay       = overlay;
        this.clickHandler  = clickHandler;
    }
}
