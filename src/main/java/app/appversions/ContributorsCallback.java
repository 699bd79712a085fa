/*
 * Holds one contributor card for the contributors list. The card is the item view given to
 * RecyclerView.ViewHolder, kept together with the activity that owns the list.
 */
package app.appversions;

import com.google.android.material.card.MaterialCardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;

public final class ContributorsCallback extends RecyclerView.ViewHolder {

    public final AppContributorsActivity activity;
    public final MaterialCardView callback;

    public ContributorsCallback(AppContributorsActivity activity, MaterialCardView callback) {
        super(callback);
        this.activity = activity;
        this.callback = callback;
    }
}
