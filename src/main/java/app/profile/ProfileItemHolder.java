/*
 * ViewHolder for a profile list row that keeps the root LinearLayout with its avatar view and
 * label, so binding code can reach them directly.
 */
package app.profile;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.avatar.AvatarView;
import androidx.recyclerview.widget.RecyclerView;

public final class ProfileItemHolder extends RecyclerView.ViewHolder {

    public final TextView label;

    public final AvatarView listener;

    public ProfileItemHolder(LinearLayout root, AvatarView avatarView, TextView label) {
        super(root);
        this.listener = avatarView;
        this.label = label;
    }
}
