/*
 * Binds a list of AppContributor entries to card rows in a RecyclerView owned by
 * AppContributorsActivity. Each bind rebuilds the row inside the holder's card through
 * UserRowBuilder, using the activity's ThemeStyler colors. It marks rows whose user id is in
 * checkedIds and sets click handling on the card. Avatars are cleared before each rebind and when
 * a holder is recycled, so a reused card does not keep images from its previous user.
 */
package app.appversions;

import app.adapter.TaggedDispatcher;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import app.community.feed.ClickHandler;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.ThemeStyler;
import app.ui2.ViewHelper;
import app.ui3.UserRowBuilder;
import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.Activity.community.apps.AppContributorsActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public final class AppContributorAdapter
        extends RecyclerView.Adapter {
    /**
     * Both collections start as empty Kotlin singletons, which cannot be added to, so new data has
     * to be assigned as a new collection.
     */
    public List contributors; // AppContributor
    public Set checkedIds;
    public final AppContributorsActivity activity;
    public AppContributorAdapter(AppContributorsActivity activity) {
        this.contributors = EmptyList.INSTANCE;
        this.checkedIds = EmptySet.INSTANCE;
        this.activity = activity;
        // Stable ids come from getItemId, which returns the userId, so two entries with the same
        // user id would share an id.
        setHasStableIds(true);
        // 设置恢复策略并通知观察者
        setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT);
    }
    @Override
    public final int getItemCount() {
        return this.contributors.size();
    }
    @Override
    public final long getItemId(int position) {
        return ((AppContributor) this.contributors.get(position)).userId;
    }
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppContributorsActivity activity = this.activity;

        return new ContributorsCallback(activity, ViewHelper.createCardView(activity, activity.contributorsPresenter.cardColor, 18, 5));
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContributorsCallback callback = (ContributorsCallback) viewHolder;
        AppContributor contributor = (AppContributor) this.contributors.get(position);

        // userId is boxed to Long for the lookup, so checkedIds must hold Long values for a match.
        boolean checked = this.checkedIds.contains(((AppContributor) this.contributors.get(position)).userId);

        AppContributorsActivity activity = callback.activity;
        MaterialCardView cardView = callback.callback;

        UserRowBuilder.clearAvatars(activity, cardView);

        JSONObject user = contributor.user;

        ThemeStyler themeStyler = activity.contributorsPresenter;

        int cardColor = themeStyler.cardColor;
        int textColor = themeStyler.textColor;
        int hoverColor = activity.checkFlags() ? -1711276033 : -1728053248;
        boolean darkMode = activity.checkFlags();
        byte b = 1;
        TaggedDispatcher taggedDispatcher = new TaggedDispatcher(activity, contributor, (byte) 25);

        ViewGroup buildUserRow = UserRowBuilder.buildUserRow(
                activity,
                cardView,
                user,
                cardColor,
                textColor,
                hoverColor,
                darkMode,
                b != 0,
                0,
                null,
                taggedDispatcher
        );
        // For checked rows the follow button is rebound as followed. This happens only when the
        // row's last child is a TextView whose tag is this very user object.
        if (checked) {
            View childAt = buildUserRow.getChildAt(buildUserRow.getChildCount() - 1);
            if (childAt instanceof TextView) {
                TextView textView = (TextView) childAt;
                if (textView.getTag() == user) {

                    ThemeStyler themeStyler2 = activity.contributorsPresenter;

                    UserRowBuilder.bindFollowButton(activity, textView, user, true, themeStyler2.cardColor, themeStyler2.textColor, activity.checkFlags());
                }
            }
        }
        cardView.setOnClickListener(new ClickHandler(activity, contributor, (byte) 17));

        ThemeStyler themeStyler5 = activity.contributorsPresenter;

        ViewHelper.applyRippleForeground(cardView, themeStyler5.textColor);
    }
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ContributorsCallback callback = (ContributorsCallback) viewHolder;
        UserRowBuilder.clearAvatars(this.activity, callback.callback);
    }
}
