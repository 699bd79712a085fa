package com.talverex.sailboat.Activity.community.live;

import app.ui.settings.TruncatedTextRow;
import app.community.detail.CommentInputDialog;
import app.community.detail.PostDetailOverlay;
import app.community.feed.StatusPanel;

import app.largetitle.DialogButtonModel;
import app.discover.NewsPageView;
import app.dispatch.MenuPopup;
import app.sheet.ConfirmDialog;
import app.chat2.PostDraftStore;
import app.search.view.SearchResultAdapter;
import app.emoji2.StickerEditText;
import app.glass.LiquidGlassLayout;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppDownloadsActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.equipment.PhonePriceLadderActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicCreateActivity;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.HdrImageTestActivity;
import com.talverex.sailboat.setting.PrivacyActivity;
import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// A set of static helpers. Each helper casts an argument to one concrete type and forwards a
// single call to it, guarded by a shared check.
public class LiveViewAccessors {
    /**
     * Every helper here returns null, 0 or false, or does nothing, when its guard check fails, so
     * callers must handle those values. The guard varies per method (> 0, >= 0 or < 0), so copying
     * a method means copying its exact comparison. An argument of the wrong type throws
     * ClassCastException, and a null target throws NullPointerException on field access.
     */
    public static CommentInputDialog getCommentDialog(Object viewModel) { return PushCallHelper.stateCode() >= 0 ? ((TopicPostDetail) viewModel).commentDialog : null; }
    public static void postAnimation(Object canvas, Object callback) { if (PhotographyAccessors.getXorKey() <= 0) ((View) canvas).postOnAnimation((Runnable) callback); }
    public static String getLabelKey() { return stateCode() >= 0 ? "\u06e8\u06e3\u06e6" : null; }
    /**
     * A null value throws NullPointerException when unboxed. A guard failure returns 0, which
     * cannot be told apart from a stored zero.
     */
    public static long toLong(Object value) { return PushCallHelper.stateCode() >= 0 ? ((Long) value).longValue() : 0L; }
    public static void setImageDrawable(Object view, Object drawable) { if (StringDecoder.stateCode() > 0) ((ImageView) view).setImageDrawable((Drawable) drawable); }
    /**
     * ConcurrentHashMap rejects null keys, so a null key throws NullPointerException. With &&, the
     * cast is only reached after the guard passes.
     */
    public static boolean containsKey(Object map, Object key) { return StringDecoder.stateCode() > 0 && ((ConcurrentHashMap) map).containsKey(key); }
    public static Handler getHandler(Object viewModel) { return PhotographyAccessors.getXorKey() < 0 ? ((galaxy) viewModel).handler : null; }
    public static int getPaddingStart(Object activity) { return StringDecoder.stateCode() > 0 ? ((MyEquipmentActivity) activity).paddingStart : 0; }
    public static TextView createLabel(Object activity, Object text, int textSize, int textColor, boolean bold) { return PhotographyAccessors.getXorKey() < 0 ? ((EmailLoginActivity) activity).createLabel((String) text, textSize, textColor, bold) : null; }
    public static String getStringKey() { return StringDecoder.stateCode() >= 0 ? "\u06df\u06e3\u06e4" : null; }
    /**
     * Throws NoSuchElementException when the iterator is already at the start of the list.
     */
    public static Object previousItem(Object iterator) { return PushCallHelper.stateCode() > 0 ? ((ListIterator) iterator).previous() : null; }
    public static void setRect(Object rect, int left, int top, int right, int bottom) { if (StringDecoder.stateCode() > 0) ((Rect) rect).set(left, top, right, bottom); }
    public static int getStatusColor(Object activity) { return StringDecoder.stateCode() >= 0 ? ((PasswordLoginActivity) activity).statusColor : 0; }
    /**
     * Replaces every occurrence literally, with no regex. For example, "a-b-c" with "-" and "+"
     * gives "a+b+c".
     */
    public static String replaceText(Object text, Object oldValue, Object newValue) { return stateCode() > 0 ? ((String) text).replace((CharSequence) oldValue, (CharSequence) newValue) : null; }
    public static long getStartTime(Object viewModel) { return PhotographyAccessors.getXorKey() < 0 ? ((TopicPostDetail) viewModel).startTime : 0L; }
    public static MenuPopup getMenu(Object viewModel) { return PhotographyAccessors.getXorKey() < 0 ? ((EditProfile) viewModel).cardView : null; }
    public static String getTagKey() { return stateCode() > 0 ? "\u06e3\u06e6\u06e0" : null; }
    /**
     * Null is also returned when the resolver knows no type for the uri.
     */
    public static String getMimeType(Object resolver, Object uri) { return stateCode() >= 0 ? ((ContentResolver) resolver).getType((Uri) uri) : null; }
    public static String getDraftId(Object viewModel) { return PushCallHelper.stateCode() >= 0 ? ((TopicPublish) viewModel).draftId : null; }
    public static Dialog getDialog(Object activity) { return PhotographyAccessors.getXorKey() <= 0 ? ((PhotoSubmissionActivity) activity).dialog : null; }
    public static TextView createCaption(Object activity, Object text, float textSize, int textColor, boolean topGap) { return stateCode() > 0 ? ((PhotoActivityListActivity) activity).createTextView((String) text, textSize, textColor, topGap) : null; }
    /**
     * Each line's height becomes its normal height times mult, plus add. For example, 20px with
     * add 4 and mult 1.5 gives 34px.
     */
    public static void setSpacing(Object viewModel, float add, float mult) { if (PushCallHelper.stateCode() > 0) ((TextView) viewModel).setLineSpacing(add, mult); }
    /**
     * File.lastModified also returns 0 for a missing or unreadable file, so 0 does not show which
     * case occurred.
     */
    public static long getModifiedTime(Object file) { return stateCode() >= 0 ? ((File) file).lastModified() : 0L; }
    public static PostDetailOverlay getOverlay(Object viewModel) { return stateCode() > 0 ? ((TopicPostDetail) viewModel).overlay : null; }
    /**
     * Reads 0 before the view has been laid out.
     */
    public static int getViewWidth(Object view) { return PushCallHelper.stateCode() > 0 ? ((View) view).getWidth() : 0; }
    public static StatusPanel getStatusPanel(Object activity) { return PushCallHelper.stateCode() > 0 ? ((Profile) activity).statusPanel : null; }
    /**
     * Null while the view is not attached to a window.
     */
    public static IBinder getWindowToken(Object view) { return StringDecoder.stateCode() >= 0 ? ((View) view).getWindowToken() : null; }
    public static boolean isEnabled(Object activity) { return PushCallHelper.stateCode() > 0 && ((Profile) activity).enabled; }
    public static boolean isPaddingEnd(Object activity) { return stateCode() > 0 && ((MyEquipmentActivity) activity).paddingEnd; }
    public static ImageView getActionIcon(Object activity) { return PhotographyAccessors.getXorKey() <= 0 ? ((PasswordLoginActivity) activity).actionButton : null; }
    public static void removeItemsOfType(Object viewModel, int type) { if (StringDecoder.stateCode() >= 0) ((favorites) viewModel).removeItemsOfType(type); }
    public static void setLiveRegion(Object view, int mode) { if (PushCallHelper.stateCode() > 0) ((View) view).setAccessibilityLiveRegion(mode); }
    public static DialogButtonModel getButtonModel(Object activity) { return StringDecoder.stateCode() >= 0 ? ((Profile) activity).buttonModel : null; }
    /**
     * Throws DateTimeException for an ID that is malformed or unknown to the zone rules.
     */
    public static ZoneId toZoneId(Object value) { return PhotographyAccessors.getXorKey() < 0 ? ZoneId.of((String) value) : null; }
    /**
     * Drawables without an intrinsic size report -1 here, distinct from the 0 returned on guard
     * failure.
     */
    public static int getDrawableWidth(Object drawable) { return StringDecoder.stateCode() > 0 ? ((Drawable) drawable).getIntrinsicWidth() : 0; }
    /**
     * Returns the current sticky broadcast matching the filter, or null when there is none. The
     * receiver stays registered until it is unregistered on the same context.
     */
    public static Intent registerStickyReceiver(Object context, Object receiver, Object filter) { return PushCallHelper.stateCode() >= 0 ? ((Context) context).registerReceiver((BroadcastReceiver) receiver, (IntentFilter) filter) : null; }
    public static void removeWatcher(Object view, Object watcher) { if (StringDecoder.stateCode() > 0) ((TextView) view).removeTextChangedListener((TextWatcher) watcher); }
    public static void refreshQrCode(Object activity) { if (StringDecoder.stateCode() >= 0) ((QrLoginActivity) activity).refreshQrCode(); }
    public static EditText getTitleEditText(Object activity) { return PhotographyAccessors.getXorKey() <= 0 ? ((TopicCreateActivity) activity).titleEditText : null; }
    public static boolean isFirstLaunch(Object viewModel) { return PhotographyAccessors.getXorKey() <= 0 && ((LiveRoomActivity) viewModel).firstLaunch; }
    public static LiquidGlassLayout getSubmitButton(Object activity) { return stateCode() >= 0 ? ((MyEquipmentActivity) activity).submitButton : null; }
    public static void saveCacheState(Object viewModel) { if (PushCallHelper.stateCode() > 0) ((galaxy) viewModel).saveCacheState(); }
    public static boolean isDataLoaded(Object viewModel) { return StringDecoder.stateCode() >= 0 && ((TopicPostDetail) viewModel).isDataLoaded(); }
    public static void setResultIndex(Object viewModel, int index) { if (stateCode() >= 0) ((search) viewModel).setResultIndex(index); }
    /**
     * Throws DateTimeParseException when the text does not match the formatter.
     */
    public static LocalDateTime parseDateTime(Object text, Object formatter) { return StringDecoder.stateCode() >= 0 ? LocalDateTime.parse((CharSequence) text, (DateTimeFormatter) formatter) : null; }
    public static boolean isFlagEnabled(Object activity) { return StringDecoder.stateCode() > 0 && ((search) activity).flagEnabled; }
    public static HashSet getSelectedIds(Object viewModel) { return PushCallHelper.stateCode() >= 0 ? ((favorites) viewModel).selectedIds : null; }
    public static int getRequestKey(Object activity) { return PhotographyAccessors.getXorKey() < 0 ? ((search) activity).requestKey : 0; }
    public static ArrayList getItems(Object viewModel) { return PhotographyAccessors.getXorKey() <= 0 ? ((PhonePriceLadderActivity) viewModel).items : null; }
    public static void submit(Object viewModel) { if (stateCode() >= 0) ((TopicPublish) viewModel).submit(); }
    public static void setOrientation(Object viewModel, int orientation) { if (StringDecoder.stateCode() >= 0) ((GridLayout) viewModel).setOrientation(orientation); }
    /**
     * The collection is a live view of the map. Removing from it removes map entries, and adding
     * to it is unsupported.
     */
    public static Collection getValues(Object map) { return PushCallHelper.stateCode() > 0 ? ((HashMap) map).values() : null; }
    public static void startScan(Object activity) { if (PushCallHelper.stateCode() >= 0) ((QrScannerActivity) activity).startScan(); }
    /**
     * Null means either no entry or an entry mapped to null. In an access-ordered LinkedHashMap,
     * this read moves the entry to the end.
     */
    public static Object getLiveEntry(Object map, Object key) { return PushCallHelper.stateCode() > 0 ? ((LinkedHashMap) map).get(key) : null; }
    public static void applyPageInfo(Object viewModel, Object pageInfo) { if (stateCode() >= 0) ((galaxy) viewModel).applyPageInfo((String) pageInfo); }
    public static Intent buildIntent(int requestCode, Object activity, Object text, Object targetClass) { return StringDecoder.stateCode() > 0 ? TopicPublish.createIntent(requestCode, (Context) activity, (String) text, (String) targetClass) : null; }
    public static void loadFromJson(Object activity, Object source) { if (StringDecoder.stateCode() > 0) ((Profile) activity).loadFromJson((JSONObject) source); }
    public static StickerEditText getEditor(Object activity) { return StringDecoder.stateCode() > 0 ? ((TopicPostDetail) activity).editor : null; }
    /**
     * 0 here is also the value of NotificationManager.IMPORTANCE_NONE, so a guard failure reads as
     * a blocked channel.
     */
    public static int getImportance(Object channel) { return PushCallHelper.stateCode() >= 0 ? ((NotificationChannel) channel).getImportance() : 0; }
    public static void updateArrayField(Object viewModel, Object key, Object value) { if (PhotographyAccessors.getXorKey() < 0) ((Profile) viewModel).updateArrayField((String) key, (JSONArray) value); }
    public static void setMaxWidth(Object view, int pixels) { if (PushCallHelper.stateCode() > 0) ((TextView) view).setMaxWidth(pixels); }
    public static void setSystemUiVisibility(Object decorView, int visibility) { if (PhotographyAccessors.getXorKey() <= 0) ((View) decorView).setSystemUiVisibility(visibility); }
    public static String getDiagnostics(Object activity) { return stateCode() > 0 ? ((PasswordLoginActivity) activity).diagnostics : null; }
    /**
     * The guard only skips the call. A JSONException raised inside bindJson still propagates to
     * the caller.
     */
    public static void bindJson(Object viewModel, Object source, int eventType, boolean execute) throws JSONException { if (PushCallHelper.stateCode() > 0) ((TopicPostDetail) viewModel).bindJson((JSONObject) source, eventType, execute); }
    public static ConfirmDialog getCallbacks(Object viewModel) { return PushCallHelper.stateCode() > 0 ? ((AppDownloadsActivity) viewModel).callbacks : null; }
    public static TextView getActionLabel(Object activity) { return PhotographyAccessors.getXorKey() <= 0 ? ((TopicSelectActivity) activity).label : null; }
    public static NewsPageView getFeedView(Object viewModel) { return stateCode() >= 0 ? ((galaxy) viewModel).feedController : null; }
    public static JSONObject getBoardJson(Object viewModel) { return PhotographyAccessors.getXorKey() < 0 ? ((TopicBoard) viewModel).boardJson : null; }
    public static boolean hasSavedState(Object viewModel) { return StringDecoder.stateCode() >= 0 && ((galaxy) viewModel).hasSavedState; }
    public static Object getKey(Object entry) { return stateCode() >= 0 ? ((Map.Entry) entry).getKey() : null; }
    public static PostDraftStore getImageState(Object activity) { return PhotographyAccessors.getXorKey() <= 0 ? ((HdrImageTestActivity) activity).imageState : null; }
    /**
     * The list is immutable and holds the same reference count times. For example, repeat(3, x)
     * gives [x, x, x]. A negative count throws IllegalArgumentException.
     */
    public static List repeat(int count, Object value) { return PushCallHelper.stateCode() >= 0 ? Collections.nCopies(count, value) : null; }
    public static TruncatedTextRow getGenderField(Object activity) { return PushCallHelper.stateCode() > 0 ? ((EditProfile) activity).genderField : null; }
    /**
     * A null key makes JSONObject.put throw JSONException. Every throwable is passed to rethrow,
     * and its result is thrown. On success, the same JSONObject is returned so calls can chain.
     */
    public static JSONObject putIntField(Object obj, Object key, int value) { try { return PushCallHelper.stateCode() > 0 ? ((JSONObject) obj).put((String) key, value) : null; } catch (Throwable _ex) { throw rethrow(_ex); } }
    public static ProgressBar getIconProgress(Object activity) { return PushCallHelper.stateCode() > 0 ? ((EditProfile) activity).iconProgress : null; }
    public static LinearLayout getStatusLayout(Object activity) { return PhotographyAccessors.getXorKey() < 0 ? ((TopicBoard) activity).statusLayout : null; }
    /**
     * Changes made through the returned editor take effect only after apply() or commit().
     */
    public static SharedPreferences.Editor openEditor(Object value) { return stateCode() > 0 ? ((SharedPreferences) value).edit() : null; }
    public static LinearLayout getHeaderLayout(Object viewModel) { return PushCallHelper.stateCode() >= 0 ? ((TopicBoard) viewModel).headerLayout : null; }
    public static boolean isLoading(Object activity) { return PushCallHelper.stateCode() > 0 && ((PrivacyActivity) activity).loading; }
    public static SearchResultAdapter getResultAdapter(Object viewModel) { return stateCode() >= 0 ? ((search) viewModel).resultAdapter : null; }
    /**
     * Produces the decimal form with a leading minus for negatives. For example, -42 gives "-42".
     */
    public static String intToString(int value) { return stateCode() > 0 ? String.valueOf(value) : null; }

}
