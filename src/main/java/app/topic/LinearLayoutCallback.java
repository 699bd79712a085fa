package app.topic;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.LinearLayout;
import app.card.RoundCardView;

public final class LinearLayoutCallback extends RecyclerView.ViewHolder {
    public final RoundCardView card;

    /**
     * Passes the LinearLayout to the superclass and keeps the separate card in card.
     */
    public LinearLayoutCallback(LinearLayout linearLayout, RoundCardView roundCardView) {
        super(linearLayout);
        this.card = roundCardView;
    }
}
