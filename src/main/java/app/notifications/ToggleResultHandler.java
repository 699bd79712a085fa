/*
 * A single ResultCallback handles four kinds of toggle responses, chosen by type: a like or save
 * on the notifications screen, a follow change in ranking lists, a follow change on a post's
 * author, and a profile privacy switch. requested is the boolean sent with the request. On a
 * successful follow change the stored flag becomes its negation, and on a privacy failure the
 * switch is set to its negation. Each branch casts target and payload to the types it needs; the
 * notifications branch passes everything to LikeOrSaveTask, while the others check the screen's
 * lifecycle themselves.
 */
package app.notifications;

import kotlin.jvm.functions.Function1;
import app.profile.RankingTab;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.view.KeyEvent;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.setting.PrivacyActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ToggleResultHandler implements ResultCallback {
    /**
     * 0, 1 and 2 have cases; any other value runs the PrivacyActivity branch.
     */
    public final byte type;

    public final KeyEvent.Callback target;

    public final Object payload;

    public final boolean requested;

    public ToggleResultHandler(KeyEvent.Callback v, Object payload, boolean requested, byte type) {
        this.type = type;
        this.target = v;
        this.payload = payload;
        this.requested = requested;
    }

    @Override // app.upload.ResultCallback
    public final void onResult(UploadResult result) {
        switch (this.type) {
            case 0: {
                NotificationsView notificationsView = (NotificationsView) this.target;
                Function1 callback = (Function1) this.payload;
                JSONObject data = (JSONObject) result.data;
                // Nothing is checked here: LikeOrSaveTask receives the raw result, data that may
                // be null, and the requested flag.
                notificationsView.activity.runOnUiThread(new LikeOrSaveTask(notificationsView, result, data, callback, this.requested));
                return;
            }
            case 1: {
                RankingIndexActivity rankingIndexActivity = (RankingIndexActivity) this.target;
                boolean requested = this.requested;
                String targetUserId = (String) this.payload;
                int mode = RankingIndexActivity.DEFAULT_MODE;
                // Removed before the lifecycle check, so the entry goes even when the screen is
                // closing.
                rankingIndexActivity.visitedTabs.remove(targetUserId);
                if (!rankingIndexActivity.isFinishing() && !rankingIndexActivity.isDestroyed()) {
                    ArrayList entries = rankingIndexActivity.pendingItems;
                    int size = entries.size();
                    int entryIndex = 0;
                    while (entryIndex < size) {
                        Object entry = entries.get(entryIndex);
                        entryIndex++;
                        RankingTab tabEntry = (RankingTab) entry;
                        boolean isOwners = tabEntry.isOwners;
                        ArrayList items = tabEntry.items;
                        // Tabs with isOwners set are never updated.
                        if (isOwners) {
                            continue;
                        }
                        int itemIndex = 0;
                        // Scanning stops at the first item whose user_id matches, so a later
                        // duplicate in the same tab is not touched; every non-owner tab is
                        // scanned.
                        while (itemIndex < items.size()) {
                            JSONObject item = (JSONObject) items.get(itemIndex);
                            if (!targetUserId.equals(item.optString("user_id", ""))) {
                                itemIndex++;
                                continue;
                            }
                            if (result.isSuccess()) {
                                // Stores the negation of requested; for example, requested true
                                // writes is_following false.
                                boolean following = !requested;
                                try {
                                    item.put("is_following", following);
                                } catch (Exception e) {
                                    // the item keeps its previous state
                                }
                            }
                            // Also runs on failure, so the row redraws with its unchanged data.
                            tabEntry.adapter.notifyItemChanged(itemIndex);
                            break;
                        }
                    }
                    // Shows one toast after all tabs, not one per matching item.
                    if (!result.isSuccess()) {
                        Toast.makeText(rankingIndexActivity, result.error, 0).show();
                    }
                }
                return;
            }
            case 2: {
                TopicPostDetail topicPostDetail = (TopicPostDetail) this.target;
                JSONObject author = (JSONObject) this.payload;
                int mode = TopicPostDetail.DEFAULT_MODE;
                // Reference comparison: if authorInfo was replaced since the request, the result
                // is dropped and followPending keeps its value.
                if (author == topicPostDetail.authorInfo && !topicPostDetail.isDestroyed()) {
                    topicPostDetail.followPending = false;
                    if (result.isSuccess()) {
                        boolean following = !this.requested;
                        try {
                            author.put("is_following", following);
                        } catch (JSONException e) {
                            // the author keeps its previous state
                        }
                    } else {
                        Toast.makeText(topicPostDetail, result.error, 0).show();
                    }
                    // Runs on both success and failure, after followPending is cleared.
                    topicPostDetail.refreshFollowButton();
                }
                return;
            }
            default: {
                PrivacyActivity privacyActivity = (PrivacyActivity) this.target;
                String setting = (String) this.payload;
                boolean requested = this.requested;
                int mode = PrivacyActivity.DEFAULT_MODE;
                // Cleared before any check; this branch has no lifecycle check at all.
                privacyActivity.loading = false;
                JSONObject config = (JSONObject) result.data;
                // A failure and a null config both reset the switch.
                if (!result.isSuccess() || config == null) {
                    // switchesSyncing is true only while a switch is being reset here.
                    privacyActivity.switchesSyncing = true;
                    // Each of the four setting keys maps to one switch; an unknown key or a null
                    // switch resets nothing, but the rows and toast still follow.
                    if ("show_followings".equals(setting) && privacyActivity.policySwitch != null) {
                        privacyActivity.policySwitch.setChecked(!requested);
                    } else if ("show_followed_topics".equals(setting) && privacyActivity.termsSwitch != null) {
                        privacyActivity.termsSwitch.setChecked(!requested);
                    } else if ("show_equipment".equals(setting) && privacyActivity.accountSwitch != null) {
                        privacyActivity.accountSwitch.setChecked(!requested);
                    } else if ("show_activity".equals(setting) && privacyActivity.trackingSwitch != null) {
                        privacyActivity.trackingSwitch.setChecked(!requested);
                    }
                    privacyActivity.switchesSyncing = false;
                    privacyActivity.setRowsVisible(true);
                    String error = result.error;
                    Toast.makeText(privacyActivity, error == null ? "主页隐私设置保存失败" : error, 0).show();
                    return;
                }
                // On success the server's config is applied and no switch is reset.
                privacyActivity.applyRemoteConfig(config);
                privacyActivity.setRowsVisible(true);
                return;
            }
        }
    }
}
