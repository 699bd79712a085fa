/*
 * View holder for a suggestion row. The root LinearLayout becomes the item view, and the card
 * container, icon, title text and divider are kept as fields so binding can update them without
 * searching the view tree.
 */
package app.galaxy.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
    public final MaterialCardView rowContainer;
    public final ImageView iconView;
    public final TextView titleView;
    public final View divider;

    public SuggestionViewHolder(LinearLayout linearLayout, MaterialCardView rowContainer, ImageView iconView, TextView titleView, View divider) {
        super(linearLayout);
        this.rowContainer = rowContainer;
        this.iconView = iconView;
        this.titleView = titleView;
        this.divider = divider;
    }
}
