/*
 * RecyclerView view holder wrapping a MaterialCardView item, which also keeps the HotTopicItemView
 * given at construction.
 */
package app.profile;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import app.hot.topic.HotTopicItemView;

public final class SecondaryHolder extends RecyclerView.ViewHolder {

    public final HotTopicItemView callback;
    public final MaterialCardView host;

    public SecondaryHolder(MaterialCardView host, HotTopicItemView callback) {
        super(host);
        this.host = host;
        this.callback = callback;
    }
}
