package app.topic;

import a4982.a7855_2;

import android.widget.LinearLayout;

public final class LinearLayoutCallback extends a7855_2 {
    public final hasSavedState.RoundCardView card;

    /**
     * Passes the LinearLayout to the superclass and keeps the separate card in card.
     */
    public LinearLayoutCallback(LinearLayout linearLayout, hasSavedState.RoundCardView roundCardView) {
        super(linearLayout);
        this.card = roundCardView;
    }
}
