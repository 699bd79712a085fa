package com.talverex.sailboat.Activity.community.live;

import sheet.PublishSheet;

import app.ui.settings.TruncatedTextRow;
import app.community.feed.ViewConfig;

import chatholder.ChatActivityHolder;

import repository.FavoritesRepository;

import app.topic.TopicBoardTask;
import app.picker.ExpandableCardView;
import app.chat2.PostDraftStore;
import androidx.activity.result.ActivityResultLauncher;
import androidx.viewpager2.widget.ViewPager2;
import app.discover.AppListView;
import app.adapter.ActivityHolder;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.PostEditHistoryActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.profile.history;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.AboutApp;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import com.talverex.sailboat.setting.NotificationSettingsActivity;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import org.json.JSONArray;

/*
 * Static accessor helpers. Each helper reads or writes a field or calls a method
 * on a view or model object, guarded by a runtime check.
 */
public class LiveViewAccessors {

    /**
     * Every helper follows one pattern: check a gate, then cast obj and read a field or call a
     * method. When the gate fails, references come back null, ints 0 and booleans false, and void
     * helpers do nothing. A wrong runtime type for obj throws ClassCastException only when the
     * gate passes.
     */
    public static ArrayList getProfileList(Object obj) {
        return (StringDecoder.getDecoderState() > 0) ? ((Profile) obj).listItems : null;
    }

    public static void applyTopicText(Object obj, Object text) {
        // The text is cast to String, so a CharSequence of another type throws once the gate
        // passes.
        if (PushCallHelper.getPushState() > 0) ((TopicPostDetail) obj).applyText((String) text);
    }

    /**
     * Because && short-circuits, the cast runs only when the decoder state is zero or more.
     * Otherwise false comes back, so false does not prove the list has elements.
     */
    public static boolean isListEmpty(Object obj) {
        return StringDecoder.getDecoderState() >= 0 && ((ArrayList) obj).isEmpty();
    }

    public static void invokeTopicRefresh(Object obj) {
        if (PhotographyAccessors.getXorKey() < 0) ((TopicPostDetail) obj).refresh();
    }

    public static String getDeviceHash() {
        // This reads a static field, so no instance is involved, and the push state may be zero.
        return PushCallHelper.getPushState() >= 0 ? MainActivity.deviceHash : null;
    }

    public static String getStringE2E0E3() {
        // This returns a fixed three-character constant only when the push state is positive, and
        // null otherwise, so callers must handle null.
        return PushCallHelper.getPushState() > 0 ? "\u06e2\u06e0\u06e3" : null;
    }

    public static ChatActivityHolder getSelectedItems(Object obj) {
        return PhotographyAccessors.getXorKey() > 0 ? null : ((ChatActivity) obj).selectedItems;
    }

    /**
     * A positive key yields 0. generateViewId never returns 0 because its ids start at 1, so
     * callers can treat 0 as no id generated.
     */
    public static int newViewId() {
        return PhotographyAccessors.getXorKey() > 0 ? 0 : View.generateViewId();
    }

    public static PublishSheet getSheetDialog(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicPublish) obj).sheetDialog : null;
    }

    public static ViewConfig getViewConfig(Object obj) {
        return PushCallHelper.getPushState() > 0 ? ((TopicBoard) obj).viewConfig : null;
    }

    public static void triggerTopicAction(Object obj) {
        if (apiGate() >= 0) ((TopicPostDetail) obj).performAction();
    }

    public static View getRootViewOf(Object obj) {
        return apiGate() >= 0 ? ((View) obj).getRootView() : null;
    }

    public static void translateCanvas(Object obj, float dx, float dy) {
        // The translation adds to the canvas's current matrix and affects all later drawing until
        // a matching restore.
        if (PushCallHelper.getPushState() > 0) ((Canvas) obj).translate(dx, dy);
    }

    public static void uploadAvatarBitmap(Object obj, Object bmp) {
        if (PhotographyAccessors.getXorKey() < 0) ((EditProfile) obj).uploadBitmap((Bitmap) bmp);
    }

    public static boolean requestViewFocus(Object obj) {
        return PushCallHelper.getPushState() > 0 && ((View) obj).requestFocus();
    }

    public static void triggerProfileAction(Object obj) {
        if (PushCallHelper.getPushState() > 0) ((Profile) obj).runProfileAction();
    }

    public static TruncatedTextRow getFeedbackItem(Object obj) {
        return PhotographyAccessors.getXorKey() > 0 ? null : ((AboutApp) obj).feedbackItem;
    }

    public static int getToolbarColorRes(Object obj) {
        return PhotographyAccessors.getXorKey() > 0 ? 0 : ((DigitalLibraryCategoryActivity) obj).toolbarColorRes;
    }

    public static ExpandableCardView getProfileCardView(Object obj) {
        return apiGate() >= 0 ? ((Profile) obj).cardView : null;
    }

    public static View getProfileView(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((Profile) obj).profileView : null;
    }

    /**
     * Unlike the other Profile flag readers, a key of exactly zero still reads the field. Only a
     * positive key forces false.
     */
    public static boolean getProfileFlag(Object obj) {
        return PhotographyAccessors.getXorKey() <= 0 && ((Profile) obj).stateFlag;
    }

    public static boolean checkSessionValid(Object obj) {
        return apiGate() >= 0 && ((ChatActivity) obj).isSessionValid();
    }

    public static PostDraftStore getDraftStore(Object obj) {
        return apiGate() >= 0 ? ((TopicPublish) obj).draftStore : null;
    }

    public static int getCount(Object obj) {
        return PushCallHelper.getPushState() > 0 ? ((galaxy) obj).count : 0;
    }

    public static ArrayList getSearchItems(Object obj) {
        // The check is strictly greater than zero, so a gate of exactly 0 returns null here, while
        // helpers using >= accept it.
        return apiGate() > 0 ? ((search) obj).searchItems : null;
    }

    /**
     * This is the only helper with no gate, so a null argument throws NullPointerException instead
     * of giving a fallback value.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static String getBoardKey(Object obj) {
        return PushCallHelper.getPushState() >= 0 ? ((TopicBoard) obj).boardKey : null;
    }

    public static FrameLayout getBoardFrame(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((TopicBoard) obj).boardFrame : null;
    }

    public static void setViewTag(Object obj, int key, Object tag) {
        // The key must be an application resource id. The framework throws
        // IllegalArgumentException for keys outside that range, such as small literals like 1.
        if (PushCallHelper.getPushState() >= 0) ((View) obj).setTag(key, tag);
    }

    public static String getStringDFE6() {
        return apiGate() >= 0 ? "\u06df\u06e6" : null;
    }

    public static void setTextTypeface(Object obj, Object typeface, int style) {
        // The style is a Typeface style constant such as Typeface.BOLD. A null typeface falls back
        // to the default family with that style.
        if (PhotographyAccessors.getXorKey() < 0) ((AppCompatTextView) obj).setTypeface((Typeface) typeface, style);
    }

    public static boolean getTopicFlag(Object obj) {
        return apiGate() > 0 && ((TopicPostDetail) obj).topicFlag;
    }

    /**
     * The fallback 0 is a valid child index, so it cannot mean not found. indexOfChild itself
     * reports a missing child with -1.
     */
    public static int indexOfChildView(Object obj, Object child) {
        return PushCallHelper.getPushState() > 0 ? ((ViewGroup) obj).indexOfChild((View) child) : 0;
    }

    public static TopicBoardTask getBoardAction(Object obj) {
        return StringDecoder.getDecoderState() > 0 ? ((TopicBoard) obj).boardTask : null;
    }

    public static String getQrCodeText(Object obj) {
        return PushCallHelper.getPushState() >= 0 ? ((QrLoginActivity) obj).qrCode : null;
    }

    public static boolean getPublishFlag(Object obj) {
        return PushCallHelper.getPushState() > 0 && ((TopicPublish) obj).publishFlag;
    }

    public static FrameLayout getPostFrame(Object obj) {
        return apiGate() >= 0 ? ((TopicPostDetail) obj).postFrame : null;
    }

    /**
     * When the gate is zero or negative this returns 0. Callers measuring intervals must not treat
     * 0 as a real timestamp; 1000 minus 0 would look like a huge elapsed time.
     */
    public static long currentTimeOrZero() {
        return apiGate() > 0 ? System.currentTimeMillis() : 0L;
    }

    public static ExecutorService getWorkerExecutor(Object obj) {
        return PushCallHelper.getPushState() >= 0 ? ((VideoPublishActivity) obj).workerExecutor : null;
    }

    public static void setMarginEndValue(Object obj, int value) {
        // The value is in pixels. Changing the params object alone does not relayout the view; it
        // needs setLayoutParams or requestLayout afterwards.
        if (StringDecoder.getDecoderState() >= 0) ((ViewGroup.MarginLayoutParams) obj).setMarginEnd(value);
    }

    public static void setOrientationValue(Object obj, int value) {
        // LinearLayout.HORIZONTAL is 0 and VERTICAL is 1. Other values are not valid orientations.
        if (StringDecoder.getDecoderState() >= 0) ((LinearLayout) obj).setOrientation(value);
    }

    public static TextView getPasswordTitle(Object obj) {
        return apiGate() >= 0 ? ((PasswordLoginActivity) obj).titleView : null;
    }

    public static AppCompatButton getRefreshButton(Object obj) {
        return PushCallHelper.getPushState() >= 0 ? ((QrLoginActivity) obj).refreshButton : null;
    }

    public static void clearWindowFlags(Object obj, int flags) {
        // The flags are a bit mask of WindowManager.LayoutParams FLAG_ values, and several can be
        // OR'ed into one call.
        if (PushCallHelper.getPushState() > 0) ((Window) obj).clearFlags(flags);
    }

    public static void reloadSearch(Object obj) {
        if (PhotographyAccessors.getXorKey() < 0) ((search) obj).reload();
    }

    public static void loadGalaxyPage(Object obj, int page, boolean reset) {
        if (StringDecoder.getDecoderState() >= 0) ((galaxy) obj).loadPage(page, reset);
    }

    public static boolean getProfileEnabled(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 && ((Profile) obj).enabledFlag;
    }

    public static void setFixedSize(Object obj, boolean value) {
        // Passing true is only valid when adapter content changes never alter the RecyclerView's
        // own size.
        if (PhotographyAccessors.getXorKey() < 0) ((RecyclerView) obj).setHasFixedSize(value);
    }

    public static TruncatedTextRow getCompanyRow(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((EditProfile) obj).companyRow : null;
    }

    /**
     * Start is inclusive and end exclusive, so ("harbor", 1, 4) gives "arb". Bounds outside the
     * text throw.
     */
    public static String substringOf(Object obj, int start, int end) {
        return StringDecoder.getDecoderState() > 0 ? TextUtils.substring((CharSequence) obj, start, end) : null;
    }

    public static boolean uriEquals(Object obj, Object other) {
        // Uri equality compares the full string form. A non-Uri or null other gives false.
        return StringDecoder.getDecoderState() > 0 && ((Uri) obj).equals(other);
    }

    public static String getStringE0E2E1() {
        return StringDecoder.getDecoderState() > 0 ? "\u06e0\u06e2\u06e1" : null;
    }

    public static void applyBoardData(Object obj, Object section) {
        if (PhotographyAccessors.getXorKey() < 0) ((TopicBoard) obj).applyData((JSONArray) section);
    }

    public static void setClickHandler(Object obj, Object listener) {
        if (StringDecoder.getDecoderState() > 0) ((View) obj).setOnClickListener((View.OnClickListener) listener);
    }

    public static void applyPublishArgs(Object obj, Object bundle) {
        if (PushCallHelper.getPushState() > 0) ((TopicPublish) obj).applyArgs((Bundle) bundle);
    }

    public static ActivityResultLauncher getScannerLauncher(Object obj) {
        return apiGate() > 0 ? ((QrScannerActivity) obj).scannerLauncher : null;
    }

    public static void setAtomicFlag(Object obj, boolean value) {
        if (StringDecoder.getDecoderState() > 0) ((AtomicBoolean) obj).set(value);
    }

    public static TextView createEquipmentLabel(Object obj, Object text, float weight, int index, boolean first) {
        // The text must be a String, and the returned label is created by the activity. Null is
        // returned only when the gate is negative.
        return apiGate() >= 0 ? ((MyEquipmentActivity) obj).createActionItem((String) text, weight, index, first) : null;
    }

    public static int getSystemUiFlags(Object obj) {
        return PhotographyAccessors.getXorKey() < 0 ? ((RankingIndexActivity) obj).systemUiFlags : 0;
    }

    public static void updateTopicPost(Object obj, int index, boolean flag) {
        if (PhotographyAccessors.getXorKey() < 0) ((TopicPostDetail) obj).updatePost(index, flag);
    }

    public static ViewPager2 getContentPager(Object obj) {
        return apiGate() >= 0 ? ((Profile) obj).contentPager : null;
    }

    public static ArrayList getEditItems(Object obj) {
        return apiGate() > 0 ? ((PostEditHistoryActivity) obj).items : null;
    }

    public static AppListView getGalaxyCallback(Object obj) {
        return StringDecoder.getDecoderState() >= 0 ? ((galaxy) obj).callback : null;
    }

    public static ActivityHolder getPostHolder(Object obj) {
        return PushCallHelper.getPushState() > 0 ? ((TopicPostDetail) obj).postHolder : null;
    }

    public static String getGalaxyItem(Object obj, int index) {
        return StringDecoder.getDecoderState() >= 0 ? ((galaxy) obj).getItemAt(index) : null;
    }

    public static String getStringE1E3DF() {
        return StringDecoder.getDecoderState() >= 0 ? "\u06e1\u06e3\u06df" : null;
    }

    public static ExpandableCardView getProfileExpandable(Object obj) {
        return PushCallHelper.getPushState() >= 0 ? ((Profile) obj).expandableView : null;
    }

    public static void bindPostViews(Object obj, Object icon, Object label, Object container, int first, int second, boolean flag) {
        // The same boundary applies here: a key of zero binds, and only a positive key skips the
        // call.
        if (PhotographyAccessors.getXorKey() <= 0)
            ((TopicPostDetail) obj).bindViews((ImageView) icon, (TextView) label, (LinearLayout) container, first, second, flag);
    }

    public static void refreshNotifications(Object obj) {
        if (PushCallHelper.getPushState() > 0) ((NotificationSettingsActivity) obj).refreshSettings();
    }

    public static String getStringE5E3E4() {
        return apiGate() >= 0 ? "\u06e5\u06e3\u06e4" : null;
    }

    /**
     * This reads a shared static Pattern. Pattern instances can be used from several threads, but
     * each thread needs its own Matcher.
     */
    public static Pattern getTimePattern() {
        return apiGate() > 0 ? history.timePattern : null;
    }

    public static DisplayManager getDisplayManager(Object obj) {
        return PushCallHelper.getPushState() > 0 ? ((HdrImageTestActivity) obj).displayManager : null;
    }

    public static void setLongClickHandler(Object obj, Object listener) {
        if (StringDecoder.getDecoderState() >= 0) ((View) obj).setOnLongClickListener((View.OnLongClickListener) listener);
    }

    public static void refreshQrImage(Object obj) {
        if (PhotographyAccessors.getXorKey() < 0) ((QrProfileCardActivity) obj).showQrImage();
    }

    public static void fetchEditHistory(Object obj) {
        if (StringDecoder.getDecoderState() >= 0) ((PostEditHistoryActivity) obj).fetchHistory();
    }

    public static boolean getTopicNotify(Object obj) {
        return PushCallHelper.getPushState() > 0 && ((TopicPostDetail) obj).notifyFlag;
    }

    public static TextView getSearchLabel(Object obj) {
        return StringDecoder.getDecoderState() >= 0 ? ((search) obj).searchLabel : null;
    }

    public static TextView getProfileLabel(Object obj) {
        return StringDecoder.getDecoderState() > 0 ? ((Profile) obj).profileLabel : null;
    }

    public static ImageView getAvatarImage(Object obj) {
        return apiGate() > 0 ? ((EditProfile) obj).avatarImage : null;
    }

    public static int getTextColor(Object obj) {
        return apiGate() > 0 ? ((TopicCreateActivity) obj).textColor : 0;
    }

    public static FavoritesRepository getRepository(Object obj) {
        return StringDecoder.getDecoderState() > 0 ? ((favorites) obj).repository : null;
    }

    public static void setProfileFlag(Object obj, boolean value) {
        if (apiGate() > 0) ((Profile) obj).setFlagState(value);
    }

    public static Toast getHintToast(Object obj) {
        return PhotographyAccessors.getXorKey() > 0 ? null : ((galaxy) obj).hintToast;
    }

    public static void triggerPublish(Object obj) {
        if (apiGate() > 0) ((TopicPublish) obj).publish();
    }

    public static TextView createGalaxyLabel(Object obj) {
        return apiGate() > 0 ? ((galaxy) obj).createLabel() : null;
    }

    public static Map getEquipmentMap(Object obj) {
        return apiGate() >= 0 ? ((MyEquipmentActivity) obj).equipmentMap : null;
    }
}
