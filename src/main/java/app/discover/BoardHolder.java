/*
 * Holds one board row for a RecyclerView: the LinearLayout becomes the item view, and its
 * MaterialCardView is kept as panel for binding.
 */
package app.discover;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

public final class BoardHolder extends RecyclerView.ViewHolder {
    public final MaterialCardView panel;

    public BoardHolder(LinearLayout linearLayout, MaterialCardView roundCardView) {
        super(linearLayout);
        this.panel = roundCardView;
    }
}
