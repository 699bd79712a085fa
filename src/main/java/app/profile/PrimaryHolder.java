package app.profile;

import androidx.recyclerview.widget.RecyclerView;
import app.card.RoundCardView;

/**
 * Holder that keeps its RoundCardView as a typed field.
 */
public final class PrimaryHolder extends RecyclerView.ViewHolder {

    public final RoundCardView host;

    public PrimaryHolder(RoundCardView host) {
        super(host);
        this.host = host;
    }
}
