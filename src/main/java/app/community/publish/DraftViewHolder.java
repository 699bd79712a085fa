/*
 * RecyclerView holder for one draft tile. The square frame is the item root handed to the base
 * class, while the card, cover image and title views are kept as fields so binding code can fill
 * them without looking them up again.
 */
package app.community.publish;

import app.video.fullscreen.SquareFrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.RoundedCardView;

import android.widget.ImageView;
import android.widget.TextView;

public final class DraftViewHolder extends RecyclerView.ViewHolder {
    public final RoundedCardView item;
    public final ImageView cover;
    public final TextView title;

    public DraftViewHolder(SquareFrameLayout itemView, RoundedCardView item, ImageView cover, TextView title) {
        super(itemView);
        this.item = item;
        this.cover = cover;
        this.title = title;
    }
}
