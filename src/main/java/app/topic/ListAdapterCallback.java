/*
 * Row holder whose root view is the card itself, so card and itemView refer to the same object.
 */
package app.topic;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

public final class ListAdapterCallback extends RecyclerView.ViewHolder {
    public final MaterialCardView card;

    public ListAdapterCallback(MaterialCardView container) {
        super(container);
        this.card = container;
    }
}
