/*
 * Holds the views of one row in a follow list so a RecyclerView adapter can rebind them without
 * looking them up again: a card, an avatar image, four text lines and a follow button.
 */
package app.profile;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

public final class FollowViewHolder extends RecyclerView.ViewHolder {
    public final MaterialCardView card;
    public final ImageView avatar;
    public final TextView nameText;
    public final TextView subtitleText;
    public final TextView tagText;
    public final TextView timeText;
    public final AppCompatButton followButton;

    /**
     * The FrameLayout becomes the item view through super and is not kept in a field; the other
     * views are stored as passed.
     */
    public FollowViewHolder(FrameLayout frameLayout, MaterialCardView cardView, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, AppCompatButton appCompatButton) {
        super(frameLayout);
        this.card = cardView;
        this.avatar = imageView;
        this.nameText = textView;
        this.subtitleText = textView2;
        this.tagText = textView3;
        this.timeText = textView4;
        this.followButton = appCompatButton;
    }
}
