package com.talverex.sailboat.Activity.community.live;

import app.refresh.PullToRefreshLayout;

import app.sheet.BottomSheetDialog;

import app.community.detail.PostPage;

import app.auth.FeedPage;

import app.chat.ChatActivityHolder;

import app.upload.ForumClient;

import app.login.PasswordLoginModel;
import app.discover.ProfileCardView;
import android.animation.StateListAnimator;
import android.animation.TimeInterpolator;
import android.app.Notification;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.AboutApp;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import org.json.JSONObject;

/**
 * Static accessors for views, fields and calls of other classes, each guarded by a state check.
 */
public class LiveViewAccessors {

    /**
     * The animator is returned for chaining. Chaining straight onto a null fallback throws
     * NullPointerException.
     */
    public static ViewPropertyAnimator setInterpolator(Object o, Object o1) {
        return PushCallHelper.pushState() >= 0
                ? ((ViewPropertyAnimator) o).setInterpolator((TimeInterpolator) o1) : null;
    }

    /**
     * This reads a static field, so it needs no instance. The value is shared by every
     * TopicPostDetail.
     */
    public static PostPage getTopicPostDetailPostPage() {
        return PushCallHelper.pushState() > 0 ? TopicPostDetail.postPage : null;
    }

    public static PullToRefreshLayout getGalaxyRefreshLayout(Object o) {
        return StringDecoder.decoderState() > 0 ? ((galaxy) o).refreshLayout : null;
    }

    /**
     * The false fallback is indistinguishable from a missing key. Callers cannot tell a skipped
     * lookup from an absent one.
     */
    public static boolean jsonHas(Object o, Object o1) {
        return liveState() >= 0 ? ((JSONObject) o).has((String) o1) : false;
    }

    public static boolean isCollectionEmpty(Object o) {
        return PushCallHelper.pushState() > 0 ? ((Collection) o).isEmpty() : false;
    }

    /**
     * ContentResolver.insert may itself return null. A null here therefore does not show whether
     * the guard or the insert failed.
     */
    public static Uri insertContent(Object o, Object o1, Object o2) {
        return PhotographyAccessors.photoState() < 0 ? ((ContentResolver) o).insert((Uri) o1, (ContentValues) o2) : null;
    }

    /**
     * Here photoState() must be negative, while getKeywordContainer and similar accessors also
     * accept 0. At state 0 this load is skipped while those reads still happen.
     */
    public static void photoSubmissionLoadData(Object o) {
        if (PhotographyAccessors.photoState() < 0) {
            ((PhotoSubmissionActivity) o).loadData();
        }
    }

    public static LinearLayout getKeywordContainer(Object o) {
        return PhotographyAccessors.photoState() <= 0 ? ((BlockedKeywordsActivity) o).keywordContainer : null;
    }

    /**
     * This returns a fixed three-character string, or null when the guard fails. The marks methods
     * below follow the same rule with their own guards.
     */
    public static String marks666() {
        return liveState() >= 0 ? "\u06e6\u06e6\u06e6" : null;
    }

    public static boolean isTopicBoardLoading(Object o) {
        return PushCallHelper.pushState() > 0 ? ((TopicBoard) o).loading : false;
    }

    /**
     * A fallback of 0 can look like a real page number of 0.
     */
    public static int getRankingPage(Object o) {
        return liveState() > 0 ? ((DigitalSecondaryRankingActivity) o).page : 0;
    }

    public static int getEditProfileSelectedPosition(Object o) {
        return PushCallHelper.pushState() >= 0 ? ((EditProfile) o).selectedPosition : 0;
    }

    public static int getDraftCount(Object o) {
        return StringDecoder.decoderState() >= 0 ? ((PostDraftsActivity) o).draftCount : 0;
    }

    public static BottomSheetDialog getPhotoListBottomSheet(Object o) {
        return StringDecoder.decoderState() >= 0 ? ((PhotoActivityListActivity) o).bottomSheetDialog : null;
    }

    /**
     * Arguments go to TopicPublish.addToContainer in order: the view, the target layout, then i.
     * Nothing runs when the guard fails.
     */
    public static void addToTopicPublishContainer(Object o, Object o1, int i) {
        if (StringDecoder.decoderState() >= 0) {
            TopicPublish.addToContainer((View) o, (LinearLayout) o1, i);
        }
    }

    public static TextView[] getTopicBoardTabViews(Object o) {
        return PushCallHelper.pushState() > 0 ? ((TopicBoard) o).tabViews : null;
    }

    public static PullToRefreshLayout getAvatarAccessoriesRefreshLayout(Object o) {
        return PhotographyAccessors.photoState() <= 0 ? ((AvatarAccessoriesActivity) o).refreshLayout : null;
    }

    public static PullToRefreshLayout getFavoritesRefreshLayout(Object o) {
        return StringDecoder.decoderState() >= 0 ? ((favorites) o).refreshLayout : null;
    }

    public static String marks807() {
        return StringDecoder.decoderState() >= 0 ? "\u06e8\u06e0\u06e7" : null;
    }

    /**
     * The guard uses a strict > 0, so a decoder state of exactly 0 yields 0 viewers without
     * reading the field.
     */
    public static int getLiveRoomViewerCount(Object o) {
        return StringDecoder.decoderState() > 0 ? ((LiveRoomActivity) o).viewerCount : 0;
    }

    /**
     * AppCompatDelegate.setDefaultNightMode applies process-wide, not just to one activity.
     */
    public static void setDefaultNightMode(int i) {
        if (liveState() > 0) {
            AppCompatDelegate.setDefaultNightMode(i);
        }
    }

    public static boolean isAddEquipmentEditMode(Object o) {
        return PushCallHelper.pushState() > 0 ? ((AddEquipmentActivity) o).editMode : false;
    }

    public static void setStroke(Object o, int i, int i1) {
        if (StringDecoder.decoderState() > 0) {
            ((GradientDrawable) o).setStroke(i, i1);
        }
    }

    /**
     * Notification.getChannelId needs API 26 or newer.
     */
    public static String getChannelId(Object o) {
        return PhotographyAccessors.photoState() < 0 ? ((Notification) o).getChannelId() : null;
    }

    public static FrameLayout getVideoContainer(Object o) {
        return PushCallHelper.pushState() > 0 ? ((VideoPublishActivity) o).videoContainer : null;
    }

    public static String marks474() {
        return StringDecoder.decoderState() > 0 ? "\u06e4\u06e7\u06e4" : null;
    }

    public static int getTopicBoardCurrentTab(Object o) {
        return PhotographyAccessors.photoState() <= 0 ? ((TopicBoard) o).currentTab : 0;
    }

    public static boolean isGalaxyLoading(Object o) {
        return PhotographyAccessors.photoState() < 0 ? ((galaxy) o).loading : false;
    }

    /**
     * loadProfile and loadProfilePosts share the photoState() <= 0 guard, so a given state runs
     * both or neither.
     */
    public static void loadProfile(Object o) {
        if (PhotographyAccessors.photoState() <= 0) {
            ((Profile) o).loadProfile();
        }
    }

    public static RecyclerView getEditProfileRecyclerView(Object o) {
        return PhotographyAccessors.photoState() <= 0 ? ((EditProfile) o).recyclerView : null;
    }

    public static boolean isTopicPostLiked(Object o) {
        return PushCallHelper.pushState() > 0 ? ((TopicPostDetail) o).liked : false;
    }

    public static void setNavigationOnClickListener(Object o, Object o1) {
        if (PushCallHelper.pushState() >= 0) {
            ((Toolbar) o).setNavigationOnClickListener((View.OnClickListener) o1);
        }
    }

    /**
     * A null result covers three cases: the key was absent, it mapped to null, or the guard
     * failed. HashMap.remove alone cannot separate the first two.
     */
    public static Object removeFromMap(Object o, Object o1) {
        return StringDecoder.decoderState() > 0 ? ((HashMap) o).remove(o1) : null;
    }

    public static void loadProfilePosts(Object o) {
        if (PhotographyAccessors.photoState() <= 0) {
            ((Profile) o).loadPosts();
        }
    }

    public static FeedPage getGalaxyFeedPage(Object o) {
        return PhotographyAccessors.photoState() < 0 ? ((galaxy) o).feedPage : null;
    }

    public static String marks315() {
        return liveState() >= 0 ? "\u06e3\u06e1\u06e5" : null;
    }

    public static SimpleDateFormat getHistoryDateFormat() {
        return StringDecoder.decoderState() >= 0 ? history.dateFormat : null;
    }

    /**
     * The setter uses pushState() >= 0, and isLiveRoomFullscreen uses the same test. Both run or
     * both fall back together for a given state.
     */
    public static void setLiveRoomFullscreen(Object o, boolean z) {
        if (PushCallHelper.pushState() >= 0) {
            ((LiveRoomActivity) o).setFullscreen(z);
        }
    }

    public static long getChatLastMessageTime(Object o) {
        return PhotographyAccessors.photoState() <= 0 ? ((ChatActivity) o).lastMessageTime : 0L;
    }

    /**
     * ArrayList.add(index, element) throws IndexOutOfBoundsException unless 0 <= i <= size(). For
     * a list of 3, i = 3 appends and i = 4 throws.
     */
    public static void addToList(Object o, int i, Object o1) {
        if (StringDecoder.decoderState() > 0) {
            ((ArrayList) o).add(i, o1);
        }
    }

    public static String marksF2F() {
        return StringDecoder.decoderState() >= 0 ? "\u06df\u06e2\u06df" : null;
    }

    /**
     * This is a static read shared across all galaxy instances. Zero is both a possible index and
     * the fallback.
     */
    public static int getGalaxySelectedIndex() {
        return liveState() >= 0 ? galaxy.selectedIndex : 0;
    }

    public static ImageView getHdrImageView(Object o) {
        return PushCallHelper.pushState() >= 0 ? ((HdrImageTestActivity) o).imageView : null;
    }

    public static ImageView getTopicPublishCoverImage(Object o) {
        return liveState() > 0 ? ((TopicPublish) o).coverImage : null;
    }

    public static Drawable getDrawable(Object o) {
        return StringDecoder.decoderState() >= 0 ? ((ImageView) o).getDrawable() : null;
    }

    public static void setBackground(Object o, Object o1) {
        if (PhotographyAccessors.photoState() < 0) {
            ((View) o).setBackground((Drawable) o1);
        }
    }

    public static ImageView getQrCodeImage(Object o) {
        return liveState() > 0 ? ((QrLoginActivity) o).qrCodeImage : null;
    }

    public static void setStateListAnimator(Object o, Object o1) {
        if (liveState() > 0) {
            ((View) o).setStateListAnimator((StateListAnimator) o1);
        }
    }

    /**
     * A field read with no call, so the model may still be null before the activity sets it.
     */
    public static PasswordLoginModel getPasswordLoginModel(Object o) {
        return liveState() > 0 ? ((PasswordLoginActivity) o).loginModel : null;
    }

    public static TextView getGalaxyTitleText(Object o) {
        return liveState() > 0 ? ((galaxy) o).titleText : null;
    }

    /**
     * The second argument is cast to String. Any other type throws ClassCastException once the
     * guard passes.
     */
    public static void topicBoardSearch(Object o, Object o1) {
        if (StringDecoder.decoderState() > 0) {
            ((TopicBoard) o).search((String) o1);
        }
    }

    public static String marks803() {
        return liveState() > 0 ? "\u06e8\u06e0\u06e3" : null;
    }

    public static boolean isChatAtBottom(Object o) {
        return liveState() >= 0 ? ((ChatActivity) o).isAtBottom() : false;
    }

    public static void aboutAppOpenUrl(Object o, Object o1) {
        if (StringDecoder.decoderState() > 0) {
            ((AboutApp) o).openUrl((String) o1);
        }
    }

    public static int getProfileCurrentTab(Object o) {
        return PushCallHelper.pushState() > 0 ? ((Profile) o).currentTab : 0;
    }

    public static void editProfileSelectItem(Object o, int i) {
        if (liveState() >= 0) {
            ((EditProfile) o).selectItem(i);
        }
    }

    /**
     * This returns null rather than Boolean.FALSE when the guard fails. Auto-unboxing the result
     * into a boolean then throws NullPointerException.
     */
    public static Boolean boxBoolean(boolean z) {
        return PhotographyAccessors.photoState() < 0 ? Boolean.valueOf(z) : null;
    }

    public static PullToRefreshLayout getMyEquipmentRefreshLayout(Object o) {
        return liveState() >= 0 ? ((MyEquipmentActivity) o).refreshLayout : null;
    }

    public static void refreshTopicBoard(Object o) {
        if (PushCallHelper.pushState() >= 0) {
            ((TopicBoard) o).refresh();
        }
    }

    /**
     * The cast is to LinkedHashMap specifically, so a plain HashMap passed here throws
     * ClassCastException.
     */
    public static void clearMap(Object o) {
        if (StringDecoder.decoderState() > 0) {
            ((LinkedHashMap) o).clear();
        }
    }

    public static void publishTopic(Object o) {
        if (PhotographyAccessors.photoState() <= 0) {
            ((TopicPublish) o).publish();
        }
    }

    /**
     * Number.intValue narrows without rounding. A Double of 3.9 gives 3, and a Long of 4294967297
     * (2^32 + 1) gives 1. Zero is also the fallback, so a real 0 and a skipped read look alike.
     */
    public static int intValue(Object o) {
        return StringDecoder.decoderState() > 0 ? ((Number) o).intValue() : 0;
    }

    public static int getVideoWidth(Object o) {
        return PhotographyAccessors.photoState() < 0 ? ((VideoPublishActivity) o).videoWidth : 0;
    }

    public static int getTopicPublishImageCount(Object o) {
        return PhotographyAccessors.photoState() < 0 ? ((TopicPublish) o).imageCount : 0;
    }

    public static int getPaddingBottom(Object o) {
        return PhotographyAccessors.photoState() < 0 ? ((View) o).getPaddingBottom() : 0;
    }

    /**
     * Same chaining rule as setInterpolator: a null result breaks any further animator call.
     */
    public static ViewPropertyAnimator withLayer(Object o) {
        return StringDecoder.decoderState() > 0 ? ((ViewPropertyAnimator) o).withLayer() : null;
    }

    /**
     * This only works on ViewGroup.MarginLayoutParams. Plain ViewGroup.LayoutParams throws
     * ClassCastException.
     */
    public static int getLeftMargin(Object o) {
        return StringDecoder.decoderState() > 0 ? ((ViewGroup.MarginLayoutParams) o).leftMargin : 0;
    }

    public static int getReleaseCategory(Object o) {
        return PushCallHelper.pushState() > 0 ? ((DigitalReleaseActivity) o).selectedCategory : 0;
    }

    public static TextView getTopicBoardTitleView(Object o) {
        return PhotographyAccessors.photoState() <= 0 ? ((TopicBoard) o).titleView : null;
    }

    public static void cancelToast(Object o) {
        if (liveState() > 0) {
            ((Toast) o).cancel();
        }
    }

    /**
     * ColorStateList.valueOf builds a single-colour list from an ARGB int. Null on guard failure
     * means callers must not pass it straight to a tint setter.
     */
    public static ColorStateList colorStateListOf(int i) {
        return PhotographyAccessors.photoState() < 0 ? ColorStateList.valueOf(i) : null;
    }

    public static ProfileCardView getGalaxyProfileCardView(Object o) {
        return PushCallHelper.pushState() > 0 ? ((galaxy) o).profileCardView : null;
    }

    public static Uri getTopicPublishImageUri(Object o) {
        return PhotographyAccessors.photoState() <= 0 ? ((TopicPublish) o).imageUri : null;
    }

    /**
     * The argument must be a Set. Passing a List or other Collection throws ClassCastException,
     * even though it is iterable.
     */
    public static Iterator iteratorOf(Object o) {
        return PhotographyAccessors.photoState() < 0 ? ((Set) o).iterator() : null;
    }

    /**
     * Null on guard failure. A caller using the result as a non-null Locale must check it first.
     */
    public static Locale localeUs() {
        return liveState() > 0 ? Locale.US : null;
    }

    public static long getVideoDuration(Object o) {
        return PhotographyAccessors.photoState() < 0 ? ((VideoPublishActivity) o).videoDuration : 0L;
    }

    public static String marks048() {
        return PhotographyAccessors.photoState() <= 0 ? "\u06e0\u06e4\u06e8" : null;
    }

    /**
     * pushState() >= 0 gates this read, unlike the > 0 used for most other push-guarded accessors
     * here.
     */
    public static ForumClient getEmailForumClient(Object o) {
        return PushCallHelper.pushState() >= 0 ? ((EmailLoginActivity) o).forumClient : null;
    }

    /**
     * This calls the activity's getItemCount(), so the count reflects its current state, not a
     * cached field.
     */
    public static int getPhotoListItemCount(Object o) {
        return PhotographyAccessors.photoState() <= 0 ? ((PhotoActivityListActivity) o).getItemCount() : 0;
    }

    public static int getFavoritesPage(Object o) {
        return StringDecoder.decoderState() > 0 ? ((favorites) o).page : 0;
    }

    public static ChatActivityHolder getChatHolder(Object o) {
        return PhotographyAccessors.photoState() <= 0 ? ((ChatActivity) o).chatHolder : null;
    }

    public static boolean isLiveRoomFullscreen(Object o) {
        return PushCallHelper.pushState() >= 0 ? ((LiveRoomActivity) o).fullscreen : false;
    }
}
