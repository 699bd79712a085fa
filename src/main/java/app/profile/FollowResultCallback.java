/*
 * Handles the server result of a follow or block toggle on a Profile screen; actionType 0 selects
 * the follow handler and any other value the block handler. name is the action label used to build
 * the success and failure toasts, and wasBlocked is the state before the request, so each handler
 * stores its negation. A successful follow flips following and adjusts the follower count. A
 * successful block rewrites the block-related keys of the cached profile JSON, applies it again,
 * and resets every tab's paging state before a full refresh. Failures show the server error or,
 * when it is empty, the label with a failure suffix.
 */
package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.profile.Profile;

import app.theme.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;

public final class FollowResultCallback implements ResultCallback {

    public final String name;
    public final Profile profile;
    public final boolean wasBlocked;
    public final byte actionType;

    void onFollowResult(UploadResult result) {
        Profile profile = this.profile;
        String action = this.name;
        if (result.isSuccess()) {
            boolean blocked = this.wasBlocked;

            Toast.makeText(profile, action.concat("成功"), 0).show();

            profile.following = !blocked;
            int count = profile.followerCount;
            // wasBlocked true subtracts one and false adds one; clamping at 0 keeps a count of 0
            // from becoming -1 on an unfollow.
            int delta = blocked ? -1 : 1;
            int newCount = Math.max(0, count + delta);
            profile.followerCount = newCount;

            profile.followerCountView.setText(ColorUtils.formatCount(newCount));

            profile.updateFollowButton();

        } else {
            String error = result.error;
            if (TextUtils.isEmpty(error)) {
                error = action.concat("失败");
            }
            Toast.makeText(profile, error, 0).show();
        }
    }

    void onBlockResult(UploadResult result) {
        Profile self = this.profile;
        // loading is cleared first so it is reset even when the activity is finishing and the rest
        // is skipped.
        self.loading = false;

        // No views are touched on a finishing or destroyed activity.
        boolean destroyed = self.isFinishing() || self.isDestroyed();
        if (destroyed) {
            return;
        }

        if (result.isSuccess()) {
            boolean blocked = this.wasBlocked;
            self.blockedByMe = !blocked;
            // A block change also drops any follow and pending follow state.
            self.following = false;
            self.followPending = false;
            self.contentView.setVisibility(View.GONE);

            if (self.profileJson != null) {
                // A JSONException from put is swallowed, so the JSON is applied again with
                // whatever keys were written before the failure.
                try {
                    self.profileJson.put("is_blocked_by_me", self.blockedByMe);
                    self.profileJson.put("is_following", false);
                    self.profileJson.put("is_followed_by_me", false);
                    self.profileJson.put("is_account_banned", self.bannedAccount);

                    // is_banned is true when any of account ban, block by me or the banned flag
                    // holds.
                    boolean denied = self.bannedAccount
                            || self.blockedByMe
                            || self.banned;
                    self.profileJson.put("is_banned", denied);
                } catch (JSONException ignored) {
                }
                self.applyProfileJson(self.profileJson);
            }

            String successMsg = name.concat("成功");
            Toast.makeText(profile, successMsg, 0).show();

            self.clearCache();
            self.notifyDataChanged();

            self.dataVersion++;
            self.tabsLoaded = false;
            self.cancelPending();

            for (ProfileTabState entry : (Collection<ProfileTabState>) self.tabStates.values()) {
                // oldCount is read before items.clear() so the adapter is told exactly how many
                // rows were removed; with 0 rows no notification is sent.
                int oldCount = entry.items.size();
                // offset is incremented while paging restarts at page 1 with hasMore, loading,
                // enabled and refreshing all false.
                entry.offset++;
                ArrayList items = entry.items;
                entry.hasMore = false;
                entry.loading = false;
                entry.enabled = false;
                entry.refreshing = false;
                entry.pageIndex = 1;
                items.clear();

                RecyclerView.Adapter notifier = entry.loader;
                if (notifier != null && oldCount > 0) {
                    notifier.notifyItemRangeRemoved(0, oldCount);
                }

                Profile.updateHistory(entry, false);
                Profile.updateEmptyState(entry, false);
                Profile.refreshFooter(entry);
            }

            boolean showRestricted = self.bannedAccount
                    || self.blockedByMe
                    || self.banned;

            // emptyView2 is hidden when any restriction applies and shown otherwise; a null view
            // is skipped.
            View emptyView = self.emptyView2;
            if (emptyView != null) {
                emptyView.setVisibility(showRestricted ? View.GONE : View.VISIBLE);
            }

            self.refreshAll(true);
        } else {
            String error = result.error;
            if (TextUtils.isEmpty(error)) {
                error = name.concat("失败");
            }
            Toast.makeText(profile, error, 0).show();
        }
    }

    public FollowResultCallback(Profile profile, String name, boolean wasBlocked, byte actionType) {
        this.actionType = actionType;
        this.profile = profile;
        this.name = name;
        this.wasBlocked = wasBlocked;
    }

    @Override
    public final void onResult(UploadResult result) {
        byte actionType = this.actionType;
        switch (actionType) {
            case 0:
                onFollowResult(result);
                break;
            default:
                onBlockResult(result);
                break;
        }
    }
}
