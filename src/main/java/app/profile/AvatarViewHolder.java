package app.profile;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.BaseHolder;

/**
 * Holds the avatar and name views of a row whose root layout goes to BaseHolder.
 */
public final class AvatarViewHolder extends BaseHolder {
    public final ImageView avatarView;
    public final TextView nameView;

    public AvatarViewHolder(LinearLayout layout, ImageView avatarView, TextView nameView) {
        super(layout);
        this.avatarView = avatarView;
        this.nameView = nameView;
    }
}
