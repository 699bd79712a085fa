package app.discussion.image;

import androidx.recyclerview.widget.RecyclerView;

import app.card.RoundCardView;

import android.widget.FrameLayout;

/**
 * Keeps the card placed inside the root frame, so binding reaches it without a view lookup.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final RoundCardView card;

    public CardViewHolder(FrameLayout itemView, RoundCardView card) {
        super(itemView);
        this.card = card;
    }
}
