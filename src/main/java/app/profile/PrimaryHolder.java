package app.profile;

import app.adapter.BaseHolder;
import app.card.RoundCardView;

/**
 * Holder that keeps its RoundCardView as a typed field.
 */
public final class PrimaryHolder extends BaseHolder {

    public final RoundCardView host;

    public PrimaryHolder(RoundCardView host) {
        super(host);
        this.host = host;
    }
}
