/*
 * Routes a view click to one of nine behaviours chosen by the kind byte fixed at construction.
 * Each branch casts target, text and payload to the types that branch expects and reads topicId as
 * its numeric key. Most branches do one of three things: open a topic board, hand the topic id and
 * two strings to a listener, or call into the host activity. The caller must pair each kind with
 * matching argument types, or the casts throw ClassCastException on the first click. All fields
 * are final, so one instance is bound to a view and reused for every click.
 */
package app.adapter;

import kotlin.jvm.functions.Function0;
import app.community.detail.TopicInfo;
import app.dialog.PickerDialog;
import app.discussion.image.CardViewHolder;
import app.discussion.image.DiscussionImageLayout;
import app.discussion.image.LongImageView;
import app.discussion.image.PhotoPagerAdapter;
import app.galaxy.ui.EventListener;
import app.galaxy.ui.FrequentBoardsSection;
import app.picker.PickListener;
import app.poll.view.PollView;
import app.profile.ProfileListAdapter;
import app.sheet.ActionSheetDialog;
import app.discover.TopicBoardView;
import app.auth.HomeTabCallback;
import app.media.ImageViewerLauncher;

import android.app.Activity;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.ArrayList;

import org.json.JSONObject;

/** 多用途点击处理器，按 kind 分派。 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 7 have their own case; any other value, including
     * the 8 set by the poll constructor, falls to the poll branch.
     */
    public final byte kind;
    public final Object target;
    public final Object text;
    /**
     * Its meaning depends on kind. It is a topic id in most branches, a page index in kinds 1 and
     * 2, and the id passed to submitVote in the poll branch.
     */
    public final int topicId;
    public final Object payload;

    public ClickHandler(Object target, int topicId, Object text, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.topicId = topicId;
        this.payload = payload;
    }

    /**
     * Assigns the same fields as the Object constructor, typed for the branches that read text and
     * payload as strings.
     */
    public ClickHandler(Object target, int topicId, String text, String payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.topicId = topicId;
        this.text = text;
        this.payload = payload;
    }

    /**
     * Builds the poll-vote handler. Kind 8 has no case of its own, so its clicks land in the
     * default branch.
     */
    public ClickHandler(PollView target, TopicInfo payload, int topicId, String text) {
        this.kind = 8;
        this.target = target;
        this.payload = payload;
        this.topicId = topicId;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ActivityRef activityRef = (ActivityRef) target;
                String str1 = (String) text;
                String str2 = (String) payload;
                // Kind 0 needs an ActivityRef whose activity is a DigitalSecondaryRankingActivity,
                // and it opens the board without checking topicId first.
                TopicBoard.open(topicId, (DigitalSecondaryRankingActivity) activityRef.activity, str1, str2);
                break;
            }
            case 1: {
                ActionSheetDialog sheetDialog = (ActionSheetDialog) target;
                FullScreenImageActivity fullScreenImageActivity = (FullScreenImageActivity) text;
                Function0 actionCallable = (Function0) payload;
                PathInterpolator pathInterpolator = FullScreenImageActivity.SHARED_INTERPOLATOR;
                // The sheet is dismissed before the check, so it closes even when the action is
                // skipped.
                sheetDialog.dismiss();
                // The action runs only if the viewer still shows the page this handler was built
                // for and is not exiting. For example, a handler built with topicId 2 that is
                // clicked after a swipe to page 3 just closes the sheet.
                if (fullScreenImageActivity.currentIndex == topicId && !fullScreenImageActivity.isExiting) {
                    actionCallable.invoke();
                    break;
                }
                break;
            }
            case 2: {
                PhotoPagerAdapter photoPagerAdapter = (PhotoPagerAdapter) target;
                CardViewHolder cardViewHolder = (CardViewHolder) text;
                LongImageView longImageView = (LongImageView) payload;
                DiscussionImageLayout discussionImageLayout = photoPagerAdapter.host;
                Activity activity = DiscussionImageLayout.findActivity(cardViewHolder.card.getContext());
                // If no Activity can be found from the card's context, the viewer is not launched.
                if (activity == null) {
                    return;
                }
                ArrayList arrayList = photoPagerAdapter.urls;
                ArrayList arrayList2 = photoPagerAdapter.transitionNames;
                // A single-image adapter opens the viewer with corner radius 0; otherwise the host
                // layout's radius is used.
                int cornerRadiusDp =
                        !photoPagerAdapter.single ? discussionImageLayout.getCornerRadiusDp() : 0;
                ArrayList arrayList4 = photoPagerAdapter.labels;
                boolean z = discussionImageLayout.wallpaperMode;
                PathInterpolator pathInterpolator2 = FullScreenImageActivity.SHARED_INTERPOLATOR;
                // Passes the adapter's full url list with topicId as the starting position,
                // together with the transition names, labels and the host's wallpaper flag.
                ImageViewerLauncher.launchImageViewer(
                        activity, arrayList, topicId, longImageView,
                        arrayList2, cornerRadiusDp, arrayList4, z, 512);
                break;
            }
            case 3: {
                Follow follow = (Follow) target;
                String str3 = (String) text;
                String str4 = (String) payload;
                int i = Follow.initMarker;
                // Kind 3 shows a toast instead of opening the board when the topic id is zero or
                // negative.
                if (topicId <= 0) {
                    Toast.makeText(follow, "无法获取话题ID", Toast.LENGTH_SHORT).show();
                    return;
                }
                TopicBoard.open(topicId, follow, str3, str4);
                break;
            }
            case 4: {
                ProfileListAdapter profileListAdapter = (ProfileListAdapter) target;
                String str5 = (String) text;
                String str6 = (String) payload;
                // Kind 4 ignores ids of zero or less without any feedback.
                if (topicId > 0) {
                    TopicBoard.open(topicId, profileListAdapter.profile, str5, str6);
                    return;
                }
                return;
            }
            case 5: {
                PickerDialog pickerDialog = (PickerDialog) target;
                String str7 = (String) text;
                String str8 = (String) payload;
                if (topicId > 0) {
                    // Kind 5 forwards the pick only when the id is positive and the dialog has a
                    // listener attached.
                    PickListener pickListener = (PickListener) pickerDialog.listener;
                    if (pickListener != null) {
                        pickListener.onPicked(topicId, str7, str8);
                        return;
                    }
                    return;
                }
                return;
            }
            case 6: {
                FrequentBoardsSection frequentBoardsSection = (FrequentBoardsSection) target;
                String str9 = (String) text;
                String str10 = (String) payload;
                EventListener eventListener =
                        frequentBoardsSection.listener;
                // Kind 6 needs both a listener and a positive id; otherwise the click is dropped.
                if (eventListener != null && topicId > 0) {
                    eventListener.onEventTriggered(topicId, str9, str10);
                    return;
                }
                return;
            }
            case 7: {
                TopicBoardView topicBoardView = (TopicBoardView) target;
                String str11 = (String) text;
                String str12 = (String) payload;
                HomeTabCallback homeTabCallback = topicBoardView.listener;
                // Kind 7 passes the result to the galaxy owner held by the home-tab callback, but
                // only when a callback is set and the id is positive.
                if (homeTabCallback != null && topicId > 0) {
                    galaxy owner = homeTabCallback.owner;
                    int marker = galaxy.initMarker;
                    owner.submitResult(topicId, str11, str12);
                    return;
                }
                break;
            }
            default: {
                PollView pollView = (PollView) target;
                TopicInfo topicInfo = (TopicInfo) payload;
                String str13 = (String) text;
                // A poll view with busy set ignores clicks, so no second vote is sent while that
                // flag is on.
                if (!pollView.busy) {
                    // Both opCode branches make the same submitVote call with the info's activity,
                    // its data, the poll view, topicId and text.
                    switch (topicInfo.opCode) {
                        case 0:
                            TopicPostDetail topicPostDetail = topicInfo.activity;
                            JSONObject jSONObject = topicInfo.data;
                            int i2 = TopicPostDetail.initMarker;
                            topicPostDetail.submitVote(jSONObject, pollView, topicId, str13);
                            return;
                        default:
                            TopicPostDetail topicPostDetail2 = topicInfo.activity;
                            JSONObject jSONObject2 = topicInfo.data;
                            int i3 = TopicPostDetail.initMarker;
                            topicPostDetail2.submitVote(jSONObject2, pollView, topicId, str13);
                            return;
                    }
                }
                return;
            }
        }
    }
}
