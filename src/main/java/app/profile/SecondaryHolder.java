package app.profile;

import androidx.recyclerview.widget.RecyclerView;
import app.card.RoundCardView;
import app.hot.topic.HotTopicItemView;

/**
 * Holder for a RoundCardView item that also keeps its HotTopicItemView.
 */
public final class SecondaryHolder extends RecyclerView.ViewHolder {

    public final HotTopicItemView callback;
    public final RoundCardView host;

    public SecondaryHolder(RoundCardView host, HotTopicItemView callback) {
        super(host);
        this.host = host;
        this.callback = callback;
    }
}
