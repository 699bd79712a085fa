/*
 * Holds the avatar image and name text for one RecyclerView row. The row's LinearLayout is the
 * item view, and the caller builds all three views.
 */
package app.profile;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatarView;
    public final TextView nameView;

    public AvatarViewHolder(LinearLayout layout, ImageView avatarView, TextView nameView) {
        super(layout);
        this.avatarView = avatarView;
        this.nameView = nameView;
    }
}
