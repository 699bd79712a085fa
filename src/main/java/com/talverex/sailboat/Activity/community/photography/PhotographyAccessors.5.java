package com.talverex.sailboat.Activity.community.photography;

import cardview.RoundedCardView;

import app.adapter.BackPressHandler;
import refresh.RefreshContainer;

import app.ui.settings.TruncatedTextRow;
import app.galaxy.ui.FrequentUsersPanel;

import app.topic.TopicSelectPage;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import app.community.detail.ReplyListController;
import androidx.viewpager2.widget.ViewPager2;
import androidx.activity.result.ActivityResultLauncher;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.DigitalReleaseActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.AboutApp;
import com.talverex.sailboat.setting.PrivacyActivity;
import java.io.OutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

// Static accessors that perform their call only when a runtime check passes
// and otherwise return a default value.
public class PhotographyAccessors {

    /**
     * When the check fails this returns 0, the same as for an empty list, so callers cannot tell a
     * skipped call from an empty one. The cast runs only inside the taken branch, so a wrong type
     * only throws when the check passes.
     */
    public static int sizeOf(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((ArrayList) o).size() : 0;
    }

    /**
     * A result of exactly 0 passes this "<= 0" test. Accessors written with "< 0" skip on 0, so
     * the two forms are not interchangeable.
     */
    public static void removeChildView(Object o, Object o2) {
        if (getXorKey() <= 0) ((ViewGroup) o).removeView((View) o2);
    }

    public static int getFlagA(Object o) {
        return getXorKey() <= 0 ? ((EditProfile) o).flagA : 0;
    }

    /**
     * When the check fails, callers get null instead of params and must handle that before adding
     * a view.
     */
    public static LinearLayout.LayoutParams createLayoutParams() {
        return StringDecoder.probeState() >= 0
            ? PasswordLoginActivity.createDefaultParams()
            : null;
    }

    public static void applyTypeface(Object o, Object o2) {
        if (LiveViewAccessors.probeState() >= 0) {
            ((android.widget.TextView) o).setTypeface((android.graphics.Typeface) o2);
        }
    }

    public static BackPressHandler getBackHandler(Object o) {
        // The strict "> 0" test skips on a probe result of 0, while the ">= 0" tests elsewhere in
        // this class proceed on 0.
        return StringDecoder.probeState() > 0 ? ((search) o).backHandler : null;
    }

    public static void postHide(Object o, long l) {
        if (getXorKey() <= 0) ((LiveRoomActivity) o).postHideDelayed(l);
    }

    public static String getTitle(Object o) {
        return PushCallHelper.probeState() >= 0 ? ((AppEditorActivity) o).title : null;
    }

    public static boolean isLoadingSecondary(Object o) {
        return StringDecoder.probeState() >= 0 ? ((galaxy) o).loading2 : false;
    }

    public static int getDescendantFocus(Object o) {
        return StringDecoder.probeState() > 0 ? ((ViewGroup) o).getDescendantFocusability() : 0;
    }

    public static void setTint(Object o, Object o2) {
        if (StringDecoder.probeState() >= 0) {
            ((View) o).setBackgroundTintList((ColorStateList) o2);
        }
    }

    public static int getColorAccent(Object o) {
        return PushCallHelper.probeState() >= 0 ? ((favorites) o).colorAccent : 0;
    }

    public static ProgressBar getProgressBar(Object o) {
        return PushCallHelper.probeState() > 0 ? ((WeeklyPicksActivity) o).progressBar : null;
    }

    public static String getPageKey(Object o) {
        return PushCallHelper.probeState() >= 0 ? ((WeeklyPicksActivity) o).pageKey : null;
    }

    public static ActivityResultLauncher getAvatarPicker(Object o) {
        return PushCallHelper.probeState() > 0 ? ((EditProfile) o).avatarPicker : null;
    }

    /**
     * The returned list is a read-only view over the passed list, so later changes to that list
     * show through it. When the check fails it returns null, not an empty list.
     */
    public static List unmodifiable(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? Collections.unmodifiableList((List) o) : null;
    }

    public static void reloadPublish(Object o) {
        if (PushCallHelper.probeState() > 0) ((TopicPublish) o).reload();
    }

    public static boolean isEnabledFlag(Object o) {
        return PushCallHelper.probeState() >= 0 ? ((TopicPostDetail) o).flagEnabled : false;
    }

    /**
     * These label strings are returned as they stand and only when the check passes. Otherwise the
     * result is null.
     */
    public static String labelA() {
        return getXorKey() <= 0 ? "\u06e1\u06e4\u06e8" : null;
    }

    public static ViewPager2 getViewPager(Object o) {
        return PushCallHelper.probeState() >= 0 ? ((RatingPlazaActivity) o).viewPager : null;
    }

    /**
     * A null return here means the check failed. When the call does run, optString does not return
     * null for a missing index.
     */
    public static String optStringAt(Object o, int i) {
        return LiveViewAccessors.probeState() > 0 ? ((JSONArray) o).optString(i) : null;
    }

    public static String labelF() {
        return LiveViewAccessors.probeState() > 0 ? "\u06e6\u06e3\u06e6" : null;
    }

    /**
     * A skipped start gives null. Callers that treat null as "no service was found" cannot
     * separate that case from a skipped call.
     */
    public static ComponentName startService(Object o, Object o2) {
        return getXorKey() <= 0 ? ((Context) o).startForegroundService((Intent) o2) : null;
    }

    public static RefreshContainer getFollowRefreshLayout(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((Follow) o).refreshLayout : null;
    }

    /**
     * False covers both a failed compress and a skipped call. In either case the stream may hold
     * no data.
     */
    public static boolean compressBitmap(Object o, Object o2, int i, Object o3) {
        return LiveViewAccessors.probeState() >= 0 ? ((Bitmap) o).compress((Bitmap.CompressFormat) o2, i, (OutputStream) o3) : false;
    }

    public static String getAction(Object o) {
        return LiveViewAccessors.probeState() > 0 ? ((Intent) o).getAction() : null;
    }

    public static String getRepliesLabel(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((MyRepliesActivity) o).repliesLabel : null;
    }

    public static ReplyListController[] getReplyControllers(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((MyRepliesActivity) o).replyControllers : null;
    }

    /**
     * This uses the strict "< 0" test, so a probe result of exactly 0 yields null, unlike the "<=
     * 0" accessors above.
     */
    public static LinkedHashMap getKeyMap(Object o) {
        return getXorKey() < 0 ? ((TopicPublish) o).currentKeyMap : null;
    }

    public static void setPressedState(Object o, boolean z) {
        if (PushCallHelper.probeState() >= 0) ((View) o).setPressed(z);
    }

    /**
     * Null is returned both for an absent key and for a skipped lookup.
     */
    public static Object mapGet(Object o, Object o2) {
        return StringDecoder.probeState() >= 0 ? ((Map) o).get(o2) : null;
    }

    public static void applyPublishParams(Object o, int i, int i2) {
        if (LiveViewAccessors.probeState() >= 0) ((TopicPublish) o).applyParams(i, i2);
    }

    public static int getIconSize(Object o) {
        return getXorKey() <= 0 ? ((galaxy) o).iconSize : 0;
    }

    public static void reloadReplies(Object o) {
        if (getXorKey() < 0) ((MyRepliesActivity) o).reload();
    }

    public static int getNavBarHeight(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((PrivacyActivity) o).navBarHeight : 0;
    }

    /**
     * A null date here stands for a skipped call. Passing it on to further date arithmetic throws.
     */
    public static LocalDate minusDays(Object o, long l) {
        return getXorKey() < 0 ? ((LocalDate) o).minusDays(l) : null;
    }

    public static int getCount(Object o) {
        return StringDecoder.probeState() >= 0 ? ((TopicPublish) o).count : 0;
    }

    /**
     * The limit reads as 0 when the check fails. A caller that uses it as a maximum then allows
     * nothing.
     */
    public static int getLimit() {
        return LiveViewAccessors.probeState() >= 0 ? TopicPublish.DEFAULT_LIMIT : 0;
    }

    public static FrequentUsersPanel getDetailPanel(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((galaxy) o).detailFetcher : null;
    }

    public static int getSavedTabIndex(Object o) {
        return getXorKey() <= 0 ? ((DigitalSecondaryRankingActivity) o).savedTabIndex : 0;
    }

    /**
     * When the check fails, nothing starts and nothing is reported, because there is no return
     * value to inspect.
     */
    public static void startIntent(Object o, Object o2) {
        if (getXorKey() < 0) ((Context) o).startActivity((Intent) o2);
    }

    /**
     * When the check fails the set keeps its entries. Code that expects it to be empty afterwards
     * must not rely on that.
     */
    public static void clearSet(Object o) {
        if (PushCallHelper.probeState() > 0) ((HashSet) o).clear();
    }

    public static String getSelectedLabel(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? galaxy.selectLabel((String) o) : null;
    }

    public static void loadFavoritePage(Object o, int i, boolean z) {
        if (StringDecoder.probeState() > 0) ((favorites) o).loadPage(i, z);
    }

    /**
     * When the check fails the map keeps its entries, the same as in clearSet.
     */
    public static void clearMap(Object o) {
        if (PushCallHelper.probeState() > 0) ((HashMap) o).clear();
    }

    public static int getFirstLoad(Object o) {
        return LiveViewAccessors.probeState() > 0 ? ((TopicPostDetail) o).firstLoad : 0;
    }

    public static String labelH() {
        return LiveViewAccessors.probeState() > 0 ? "\u06e1\u06e1\u06e2" : null;
    }

    /**
     * When the check fails this answers false even for null or empty text. Once the call runs,
     * TextUtils.isEmpty treats null as empty.
     */
    public static boolean isEmptyText(Object o) {
        return StringDecoder.probeState() >= 0 ? TextUtils.isEmpty((CharSequence) o) : false;
    }

    /**
     * A null comparator from a failed check throws once it is passed to a sort.
     */
    public static Comparator buildComparator(Object o, Object o2) {
        return LiveViewAccessors.probeState() >= 0 ? Comparator.comparing((Function) o, (Comparator) o2) : null;
    }

    public static void updateAt(Object o, int i, Object o2) {
        if (getXorKey() < 0) ((TopicPublish) o).updateAt(i, (String) o2);
    }

    public static String getLadderTitle(Object o) {
        return PushCallHelper.probeState() >= 0 ? ((PhonePriceLadderActivity) o).title : null;
    }

    public static String labelC() {
        return PushCallHelper.probeState() > 0 ? "\u06e0\u06e7\u06e7" : null;
    }

    /**
     * A height of 0 from a failed check cannot be told apart from a real zero height. It is also
     * not one of the negative MATCH_PARENT or WRAP_CONTENT values.
     */
    public static int getLayoutHeight(Object o) {
        return PushCallHelper.probeState() >= 0 ? ((ViewGroup.LayoutParams) o).height : 0;
    }

    public static String getQuery(Object o) {
        return getXorKey() < 0 ? ((search) o).query : null;
    }

    public static void proceedToMain(Object o, boolean z) {
        if (getXorKey() <= 0) ((MainActivity) o).proceedToMain(z);
    }

    public static LinearLayout getContainer(Object o) {
        return LiveViewAccessors.probeState() > 0 ? ((TopicPublish) o).container : null;
    }

    public static JSONObject getJsonObjectById(Object o, int i) {
        return getXorKey() <= 0
            ? com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity.findJsonObjectById((JSONArray) o, i)
            : null;
    }

    public static void removeLayoutListener(Object o, Object o2) {
        if (LiveViewAccessors.probeState() > 0) {
            ((View) o).removeOnLayoutChangeListener((View.OnLayoutChangeListener) o2);
        }
    }

    /**
     * The fallback is cast to byte so that both branches share the field's type.
     */
    public static byte getMode(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((galaxy) o).mode : (byte) 0;
    }

    public static String labelG() {
        return getXorKey() < 0 ? "\u06e7\u06e0\u06e7" : null;
    }

    public static void rebuildActions(Object o) {
        if (StringDecoder.probeState() >= 0) ((galaxy) o).buildActionList();
    }

    /**
     * A skipped call and a view that has not been laid out yet both read as 0.
     */
    public static int getViewHeight(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((View) o).getHeight() : 0;
    }

    public static String labelD() {
        return LiveViewAccessors.probeState() >= 0 ? "\u06e4\u06e0\u06e1" : null;
    }

    public static RefreshContainer getReleaseRefreshLayout(Object o) {
        return StringDecoder.probeState() >= 0 ? ((DigitalReleaseActivity) o).refreshLayout : null;
    }

    public static int getThemeColor(Object o) {
        return getXorKey() < 0 ? ((VideoPublishActivity) o).themeColor : 0;
    }

    /**
     * False from a failed check looks like "no further match". Loops on this value therefore stop
     * early rather than spin.
     */
    public static boolean findMatch(Object o) {
        return PushCallHelper.probeState() > 0 ? ((Matcher) o).find() : false;
    }

    public static String labelE() {
        return StringDecoder.probeState() > 0 ? "\u06e5\u06e5\u06e0" : null;
    }

    public static ActivityResultLauncher getPickVideoLauncher(Object o) {
        return StringDecoder.probeState() > 0 ? ((VideoPublishActivity) o).pickVideoLauncher : null;
    }

    public static String labelI() {
        return LiveViewAccessors.probeState() >= 0 ? "\u06e4\u06e2\u06df" : null;
    }

    public static void setNavBarColor(Object o, int i) {
        if (PushCallHelper.probeState() > 0) ((Window) o).setNavigationBarColor(i);
    }

    public static TruncatedTextRow getLogoutItem(Object o) {
        return PushCallHelper.probeState() >= 0 ? ((AboutApp) o).logoutItem : null;
    }

    public static String labelB() {
        return PushCallHelper.probeState() > 0 ? "\u06e1\u06e1" : null;
    }

    public static void clearDraft(Object o) {
        if (LiveViewAccessors.probeState() > 0) ((TopicPublish) o).clearDraft();
    }

    /**
     * Null is returned only when the check fails. Once the call runs, UUID.toString never yields
     * null.
     */
    public static String uuidToString(Object o) {
        return PushCallHelper.probeState() > 0 ? ((UUID) o).toString() : null;
    }

    public static int getProfileIndex(Object o) {
        return PushCallHelper.probeState() > 0 ? ((Profile) o).profileIndex : 0;
    }

    public static ArrayList getProfileItems(Object o) {
        return PushCallHelper.probeState() > 0 ? ((Profile) o).items : null;
    }

    public static int getStatus(Object o) {
        return StringDecoder.probeState() >= 0 ? ((TopicPublish) o).status : 0;
    }

    public static TopicSelectPage getSavedPage(Object o) {
        return getXorKey() <= 0 ? ((TopicSelectActivity) o).savedPage : null;
    }

    public static RoundedCardView getSecondaryCard(Object o) {
        return getXorKey() <= 0 ? ((TopicCreateActivity) o).secondaryCard : null;
    }

    /**
     * On a skipped call the toolbar keeps its previous insets.
     */
    public static void setToolbarInsets(Object o, int i, int i2) {
        if (StringDecoder.probeState() > 0) ((Toolbar) o).setContentInsetsAbsolute(i, i2);
    }

    public static String getPageTitle(Object o) {
        return StringDecoder.probeState() >= 0 ? ((AppManagementActivity) o).pageTitle : null;
    }

    public static String transformText(Object o) {
        return getXorKey() <= 0 ? AppEditorActivity.transformText((String) o) : null;
    }

    public static int getPosition(Object o) {
        return getXorKey() < 0 ? ((galaxy) o).position : 0;
    }

    public static boolean isReady(Object o) {
        return PushCallHelper.probeState() > 0 ? ((TopicPostDetail) o).isReady() : false;
    }

    public static TruncatedTextRow getCompanyField(Object o) {
        return getXorKey() < 0 ? ((EditProfile) o).companyField : null;
    }

    public static ValueAnimator getBoardAnimator(Object o) {
        return LiveViewAccessors.probeState() >= 0 ? ((TopicBoard) o).animator : null;
    }
}
