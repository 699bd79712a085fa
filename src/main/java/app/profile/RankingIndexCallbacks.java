/*
 * Serves the ranking index screen as tab-selection listener, pull-to-refresh condition and
 * follow-button binder. Selection scrolls the pager, pulling is allowed only while loadedCount is
 * 0, and bind toggles following for the user in the given JSON.
 */
package app.profile;

import android.text.TextUtils;
import android.widget.TextView;

import app.callback2.SelectionListener;
import app.notifications.ToggleResultHandler;
import app.order.PagerUtils;
import app.refresh.PullToRefreshCondition;
import app.search.view.JsonTextBinder;
import app.session.SessionUtils;
import app.ui3.UserRowBuilder;
import app.upload.ForumClient;

import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;

import org.json.JSONObject;

public final class RankingIndexCallbacks implements SelectionListener, JsonTextBinder, PullToRefreshCondition {
    public final RankingIndexActivity activity;

    public RankingIndexCallbacks(RankingIndexActivity rankingIndexActivity) {
        this.activity = rankingIndexActivity;
    }

    @Override
    public void onSelected(int i) {
        int unused = RankingIndexActivity.DEFAULT_MODE;
        RankingIndexActivity rankingIndexActivity = this.activity;
        // Scrolling is skipped when the pager already shows the chosen page.
        if (rankingIndexActivity.viewPager.getCurrentItem() != i) {
            PagerUtils.smoothScrollToPage(rankingIndexActivity.viewPager, i);
        }
    }

    @Override
    public boolean canPull() {
        return this.activity.loadedCount == 0;
    }

    @Override
    public void bind(JSONObject jSONObject, TextView textView) {
        int unused = RankingIndexActivity.DEFAULT_MODE;
        RankingIndexActivity rankingIndexActivity = this.activity;
        // Nothing happens unless requireLogin returns true.
        if (!SessionUtils.requireLogin(rankingIndexActivity)) {
            return;
        }
        String optString = jSONObject.optString("user_id", "");
        // A missing or empty user_id is ignored, and the toggle runs only when visitedTabs.add
        // returns true for the id.
        if (!TextUtils.isEmpty(optString) && rankingIndexActivity.visitedTabs.add(optString)) {
            // The follow state is read before the button is rebound. That earlier value chooses
            // between unfollow and follow and is also given to the handler.
            boolean isFollowing = UserRowBuilder.isFollowing(jSONObject);
            UserRowBuilder.bindFollowButton(rankingIndexActivity, textView, jSONObject, true, rankingIndexActivity.navigationFlags, rankingIndexActivity.systemUiFlags, rankingIndexActivity.isDarkMode);
            ToggleResultHandler handler = new ToggleResultHandler(rankingIndexActivity, optString, isFollowing, (byte) 1);
            ForumClient forumClient = rankingIndexActivity.requestManager;
            if (isFollowing) {
                forumClient.unfollowUser(handler, optString);
                return;
            }
            forumClient.followUser(handler, optString);
        }
    }
}
