/*
 * Holds the views of one user row so an adapter can bind them: a card, an avatar, a name text, a
 * RoundedCardView stored as infoText and a count text.
 */
package app.profile;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.avatar.AvatarView;
import androidx.recyclerview.widget.RecyclerView;
import app.widget.RoundedCardView;
import com.google.android.material.card.MaterialCardView;

public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout root;
    public final MaterialCardView card;
    public final AvatarView avatar;
    public final TextView nameText;
    public final RoundedCardView infoText;
    public final TextView countText;

    /**
     * The LinearLayout is both the item view given to super and the root field.
     */
    public UserViewHolder(LinearLayout linearLayout, MaterialCardView card, AvatarView avatarView, TextView textView, RoundedCardView roundedCardView, TextView textView2) {
        super(linearLayout);
        this.root = linearLayout;
        this.card = card;
        this.avatar = avatarView;
        this.nameText = textView;
        this.infoText = roundedCardView;
        this.countText = textView2;
    }
}
