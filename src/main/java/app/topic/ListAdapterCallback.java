package app.topic;

import a4982.a7855_2;

/**
 * Keeps the card it was built with, which is also passed to the superclass.
 */
public final class ListAdapterCallback extends a7855_2 {
    public final hasSavedState.RoundCardView card;

    public ListAdapterCallback(hasSavedState.RoundCardView container) {
        super(container);
        this.card = container;
    }
}
