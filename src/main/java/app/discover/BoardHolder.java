package app.discover;

import android.widget.LinearLayout;

import recycler.BaseHolder;
import hasSavedState.RoundCardView;

/**
 * The root layout goes to the base holder, and the card is kept as panel.
 */
public final class BoardHolder extends BaseHolder {
    public final RoundCardView panel;

    public BoardHolder(LinearLayout linearLayout, RoundCardView roundCardView) {
        super(linearLayout);
        this.panel = roundCardView;
    }
}
