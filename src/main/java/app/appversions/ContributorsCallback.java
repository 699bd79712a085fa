package app.appversions;

import app.card.RoundCardView;
import app.holder.BaseHolder;

import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;

/**
 * Holder for one contributor card. The card goes to the BaseHolder constructor and is also kept in
 * its own field.
 */
public final class ContributorsCallback extends BaseHolder {

    public final AppContributorsActivity activity;
    public final RoundCardView callback;

    public ContributorsCallback(AppContributorsActivity activity, RoundCardView callback) {
        super(callback);
        this.activity = activity;
        this.callback = callback;
    }
}
