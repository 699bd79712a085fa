package app.discover;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import app.card.RoundCardView;

/**
 * The root layout goes to the base holder, and the card is kept as panel.
 */
public final class BoardHolder extends RecyclerView.ViewHolder {
    public final RoundCardView panel;

    public BoardHolder(LinearLayout linearLayout, RoundCardView roundCardView) {
        super(linearLayout);
        this.panel = roundCardView;
    }
}
