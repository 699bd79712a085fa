/*
 * RecyclerView holder that pairs an ExpandableCardView item view with the BoardBinding passed in
 * alongside it.
 */
package app.discover;

import app.binding.BoardBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.picker.ExpandableCardView;

public final class BoardViewHolder extends RecyclerView.ViewHolder {
    public final BoardBinding binding;

    public BoardViewHolder(ExpandableCardView card, BoardBinding binding) {
        super(card);
        this.binding = binding;
    }
}
