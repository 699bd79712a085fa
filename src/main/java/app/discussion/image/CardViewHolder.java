/*
 * Holds one pager page: the outer FrameLayout and the MaterialCardView inside it, which
 * PhotoPagerAdapter empties and fills again on each bind.
 */
package app.discussion.image;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import android.widget.FrameLayout;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final MaterialCardView card;

    public CardViewHolder(FrameLayout itemView, MaterialCardView card) {
        super(itemView);
        this.card = card;
    }
}
