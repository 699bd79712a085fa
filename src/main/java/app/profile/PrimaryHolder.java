/*
 * RecyclerView view holder whose item view is a MaterialCardView, also kept in host for binding.
 */
package app.profile;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

public final class PrimaryHolder extends RecyclerView.ViewHolder {

    public final MaterialCardView host;

    public PrimaryHolder(MaterialCardView host) {
        super(host);
        this.host = host;
    }
}
