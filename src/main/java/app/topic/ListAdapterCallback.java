package app.topic;

import androidx.recyclerview.widget.RecyclerView;
import app.card.RoundCardView;

/**
 * Keeps the card it was built with, which is also passed to the superclass.
 */
public final class ListAdapterCallback extends RecyclerView.ViewHolder {
    public final RoundCardView card;

    public ListAdapterCallback(RoundCardView container) {
        super(container);
        this.card = container;
    }
}
