package com.talverex.sailboat.Activity.community.live;

import app.notifications.ArticleSaver;

import app.ui.settings.TruncatedTextRow;

import app.community.feed.PostListAdapter;
import app.community.feed.ViewConfig;

import app.discover.VideoFeedView;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationChannel;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.talverex.sailboat.Activity.EmailLoginActivity;
import com.talverex.sailboat.Activity.Notifications;
import com.talverex.sailboat.Activity.PasswordLoginActivity;
import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.chat.ChatActivity;
import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;
import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.DigitalLibraryCategoryActivity;
import com.talverex.sailboat.Activity.community.equipment.DigitalSecondaryRankingActivity;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;
import com.talverex.sailboat.Activity.community.topic.RatingPlazaActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.push.NotificationCheckWorker;
import com.talverex.sailboat.push.PushCallHelper;
import com.talverex.sailboat.setting.BlockedKeywordsActivity;
import com.talverex.sailboat.setting.PrivacyActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each method here casts its Object arguments to one fixed type and then reads a field or makes
 * one call, but only while its guard holds. Otherwise it returns null, false or 0, so every caller
 * must accept that default. A null argument passes the cast and then throws NullPointerException
 * at the member access. An argument of another type throws ClassCastException.
 */
public class LiveViewAccessors {

    /**
     * The guards differ from method to method in both the source and the bound, so a level of
     * exactly 0 splits them. Here 0 skips the call, while resetPublish, which uses >= 0, still
     * runs at 0.
     */
    public static void setFillViewportIfEnabled(Object recyclerView, boolean fillViewport) {
        if (PushCallHelper.getPushLevel() > 0) {
            ((NestedScrollView) recyclerView).setFillViewport(fillViewport);
        }
    }

    public static void resetPublish(Object large) {
        if (StringDecoder.getDecodeLevel() >= 0) {
            ((TopicPublish) large).reset();
        }
    }

    public static void setTextIncludeFontPadding(Object recyclerView, boolean includeFontPadding) {
        // The key must be strictly negative. At 0 this call is skipped, yet closeStream and
        // finishActivity, which use <= 0, still run.
        if (PhotographyAccessors.getXorKey() < 0) {
            ((TextView) recyclerView).setIncludeFontPadding(includeFontPadding);
        }
    }

    public static ProgressBar getLoadingBar(Object large) {
        if (PhotographyAccessors.getXorKey() < 0) return ((AppEditorActivity)large).loadingBar;
        else return null;
    }

    public static void closeStream(Object bitmap) throws IOException {
        // The stream is closed only when the key is 0 or below; otherwise it stays open for the
        // caller.
        if (PhotographyAccessors.getXorKey() <= 0) ((ByteArrayOutputStream) bitmap).close();
    }

    public static String getCurrentKey(Object mContext) {
        // 0xffffffd4 is -44 and has its sign bit set, so the XOR is 0 or more exactly when xorSeed
        // is negative. For example, a seed of -1 gives 43, a seed of 0 gives -44, and a seed of
        // -44 gives 0.
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) {
            return ((galaxy) mContext).currentKey;
        } else return null;
    }

    public static VideoFeedView getBannerGroup(Object mContext) {
        if (PhotographyAccessors.getXorKey() <= 0) return ((galaxy) mContext).bannerGroup;
        else return null;
    }

    public static TextView getHintText(Object activity) {
        if ((StringDecoder.getDecodeLevel()) > 0) return ((VideoPublishActivity)activity).hintText; else return null;
    }

    public static void bindDetail(Object activity, Object obj) {
        // Because this test is strict, a seed of exactly -44 makes the XOR 0, so bindDetail is
        // skipped. The >= 0 guards still pass at that seed.
        if (((0xffffffd4 ^ PhotographyAccessors.xorSeed)) > 0) ((TopicPostDetail)activity).bindDetail((JSONObject)obj);
    }

    public static String getTagName() {
        if ((StringDecoder.getDecodeLevel()) >= 0) {
            // A fixed literal is returned while the guard holds, and null otherwise.
            return "\u06df\u06e0\u06e6";
        } else {
            return null;
        }
    }

    public static void finishActivity(Object activity) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((Activity) activity).finish();
        }
    }

    public static boolean isRefreshing(Object activity) {
		if (PushCallHelper.getPushLevel() > 0) return ((DigitalSecondaryRankingActivity)activity).isRefreshing ;
        return false;
    }


    public static Bitmap createScaledBitmap(Object bitmap, int w, int h, boolean f) {
		// When f is true, filtering is used for the resize. The source bitmap is left as it is.
		if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) return Bitmap.createScaledBitmap((Bitmap)bitmap, w, h, f);
        return null;
    }

    public static Editable deleteText(Object editable, int start, int end) {
		// Editable.delete returns the same Editable it changed, so the result can be chained; it
		// is null only when the guard fails.
		if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((Editable)editable).delete(start, end);
        return null;
    }

    public static TextView getTopicLabel(Object activity) {
        if ((StringDecoder.getDecodeLevel()) > 0) {
            return ((TopicSelectActivity) activity).topicLabel;
        }
        return null;
    }

    public static GradientDrawable.Orientation getGradientOrientation() {
        if ((PhotographyAccessors.getXorKey()) <= 0) {
            return GradientDrawable.Orientation.TL_BR;
        }
        return null;
    }

    public static void startGalaxyPlay(Object galaxy, Object url, boolean accent) {
        if ((PhotographyAccessors.getXorKey()) < 0) ((galaxy) galaxy).requestPlay((String) url, accent);
    }

    public static app.ui.settings.ExpandableLayout getExpandableLayout(Object activity) {
        if (((0xffffffd4 ^ PhotographyAccessors.xorSeed)) > 0) return((AppEditorActivity)activity).expandableLayout;
        return null;
    }

    public static boolean isReplyLoading(Object activity) {
        if ((StringDecoder.getDecodeLevel()) > 0) {
            return ((MyRepliesActivity) activity).replyLoading;
        }
        return false;
    }

    public static ProgressBar getTopicProgress(Object activity) {
		if (PushCallHelper.getPushLevel() > 0) return ((TopicSelectActivity)activity).topicProgress ;
        return null;
    }

    public static boolean isSearchFlagSet(Object searchActivity) {
        if ((StringDecoder.getDecodeLevel()) >= 0) {
			return ((search)searchActivity).searchFlag;
		}
        return false;
    }

    public static JSONObject optJsonObject(Object array, int i) {
        // optJSONObject gives null for an index out of range or an entry that is not an object, so
        // a null here has two possible causes.
        if ((StringDecoder.getDecodeLevel()) >= 0) return ((JSONArray)array).optJSONObject(i);
        return null;
    }

    public static String getKeyA() {
        if ((PhotographyAccessors.getXorKey()) <= 0) return "\u06e4\u06e1";
        return null;
    }

    public static String getKeyB() {
        if ((PhotographyAccessors.getXorKey()) < 0) return "\u06e2\u06e5\u06e7";
        return null;
    }

    /**
     * The value is cast to String, so any other value type throws ClassCastException instead of
     * being stored.
     */
    public static void putContentValue(Object values, Object key, Object value) {
        if (StringDecoder.getDecodeLevel() >= 0) {
            ((ContentValues)values).put((String)key, (String)value);
        }
    }

    public static String getKeyC() {
        if ((StringDecoder.getDecodeLevel()) > 0) return "\u06e1\u06e3\u06e2";
        return null;
    }

    public static app.view.text.TimeTextView getTimeView(Object activity) {
		if (((0xffffffd4 ^ PhotographyAccessors.xorSeed)) > 0 ) return ((TopicPostDetail)activity).timeView ;
		return null;
    }

    public static String getTopicTitle(Object activity) {
        if ((PushCallHelper.getPushLevel()) > 0) {
            return ((TopicPublish) activity).topicTitle;
        }
        return null;
    }

    public static TextView getKeywordTitle(Object activity) {
        if ((PushCallHelper.getPushLevel()) > 0) {
            return ((BlockedKeywordsActivity) activity).keywordTitle;
        }
        return null;
    }

    public static void clearCollection(Object me) {
		// This clears any AbstractCollection, while clearList accepts only an ArrayList.
		if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) ((AbstractCollection)me).clear();
    }

    public static int getPageSizeValue(Object mContext) {
		if(((0xffffffd4 ^ PhotographyAccessors.xorSeed)) > 0) {
			return ((Profile)mContext).pageSize;
		}
        return 0;
    }


    public static String formatDate(Object format, Object date) {
		if((StringDecoder.getDecodeLevel()) >= 0) {
			return ((DateFormat)format).format((Date)date);
		}
        return null;
    }


    public static NetworkInfo getActiveNetworkInfo(Object cm) {
		// Even when the guard passes, this can be null if no network is active.
		if(StringDecoder.getDecodeLevel() > 0) return ((ConnectivityManager)cm).getActiveNetworkInfo();
        return null;
    }

    public static LinearLayout getSecondaryLayout(Object context) {
		if (StringDecoder.getDecodeLevel() > 0) return ((PrivacyActivity)context).dataRow ;
        return null;
    }
	

	public static FrameLayout getQrContainer(Object context) {
		if (StringDecoder.getDecodeLevel() > 0) return ((QrProfileCardActivity)context).qrContainer ;
        return null;
    }

    public static void showTextOn(Object mContext, Object text) {
        if ((StringDecoder.getDecodeLevel()) >= 0) ((galaxy)mContext).showText((String) text);
    }

    public static app.callback2.TabBarView getTabBar(Object publish) {
		// Among the push-level guards, >= 0 lets a level of 0 through. isRefreshing and
		// getTopicProgress, which use > 0, would return their defaults at that level.
		if ((PushCallHelper.getPushLevel()) >= 0) return ((VideoPublishActivity)publish).tabLayout;
        return null;
    }

    public static int getPaddingEnd(Object activity) {
		if (StringDecoder.getDecodeLevel() > 0 ) return ((AvatarAccessoriesActivity)activity).paddingEnd ;
        return 0;
    }

    public static String getKeyD() {
        if ((PushCallHelper.getPushLevel()) >= 0) return "\u06e6\u06e3\u06e1";
        return null;
    }

    public static ValueAnimator getScrollAnimator(Object activity) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((TopicSelectActivity)activity).scrollAnimator;
        return null;
    }

    public static int getDefaultColor(Object tabColors) {
		if ((PushCallHelper.getPushLevel()) >= 0) return ((ColorStateList)tabColors).getDefaultColor() ;
        return 0;
    }

    public static boolean isValidPushOf(Object context, Object data) {
        // false means either an invalid push or a failed guard, and callers cannot tell these
        // apart.
        if (PhotographyAccessors.getXorKey() <= 0) return NotificationCheckWorker.isValidPush((Context)context, (JSONObject)data);
        return false;
    }

    public static PostListAdapter getPicksState(Object mContext) {
        if ((PushCallHelper.getPushLevel()) >= 0) return  ((WeeklyPicksActivity)mContext).picksState ;
        return null;
    }

    public static ArrayList getFollowList(Object activity) {
        if ((StringDecoder.getDecodeLevel()) >= 0) {
            return ((Follow) activity).followList;
        }
        return null;
    }

    public static Typeface createTypeface(Object familyname, int style) {
        if ((PhotographyAccessors.getXorKey()) <= 0) return Typeface.create((String)familyname, style);
        return null;
    }

    public static int parseTopic(Object data) {
        if (PhotographyAccessors.getXorKey() <= 0) return TopicSelectActivity.parseTopic((JSONObject)data);
        return 0;
    }

    public static int getPostCount(Object activity) {
        if ((PhotographyAccessors.getXorKey()) < 0) return ((TopicPostDetail)activity).getPostCount();
        return 0;
    }

    public static ArticleSaver getArticleSaver(Object newContext) {
        if ((PushCallHelper.getPushLevel()) >= 0) return ((Notifications)newContext).articleSaver;
        return null;
    }


    /**
     * This throws any Throwable, checked ones included, without declaring it. The cast to T is
     * erased, so the original exception propagates unchanged. The RuntimeException return type
     * lets a caller write "throw rethrow$(ex)" so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable ex) throws T {
        throw (T)ex;
    }

    public static ViewConfig getFadeTransition(Object mActivity) {
        if ((PushCallHelper.getPushLevel()) >= 0) return ((galaxy)mActivity).fadeTransition;
        return null;
    }

    // Value tested by the guards in this class.
    public static int guardFlag() {
        // This is negative whenever xorSeed is 0 or positive, and 0 only when xorSeed equals
        // 0xffffffd4.
        return 0xffffffd4 ^ PhotographyAccessors.xorSeed;
    }

    public static boolean isGalaxyLoadingMore(Object mContext) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            return ((galaxy)mContext).loadingMore;
        }
        return false;
    }

    public static void setBitmapOn(Object item, Object bitmap) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((AppCompatImageView) item).setImageBitmap((Bitmap)bitmap);
        }
    }

    public static boolean fetchNotificationsOf(Object context) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) {
            return NotificationCheckWorker.fetchNotifications((Context)context);
        }
        return false;
    }

    public static app.chat.image.ChatSocketListener getChatSocket(Object activity) {
		if(PushCallHelper.getPushLevel() >= 0 ) return ((ChatActivity)activity).eventHandler ;
        return null;
    }


    public static TruncatedTextRow getImageType(Object activity) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) {
            return ((AppEditorActivity) activity).imageType;
        }
        return null;
    }

    public static boolean equalsIgnoreCaseOf(Object str, Object other) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) {
            // A null other yields false, but a null str throws NullPointerException.
            return ((String)str).equalsIgnoreCase((String)other);
        }
        return false;
    }

    public static android.app.Dialog getLoadingDialog(Object activity) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((DigitalLibraryCategoryActivity)activity).loadingDialog;
        return null;
    }

    public static app.glass.LiquidGlassLayout getGlassLayout(Object activity) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((TopicBoard)activity).glassLayout;
        return null;
    }

    public static String getPrefString(Object sp, Object key, Object fallback) {
        // The fallback is returned when the key is absent. A stored value that is not a String
        // throws ClassCastException.
        if ((PushCallHelper.getPushLevel()) > 0) return ((SharedPreferences)sp).getString((String)key, (String)fallback);
        return null;
    }

    public static int getIconSize(Object activity) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((EditProfile)activity).iconSize;
        return 0;
    }

    public static EditText createField(Object activity, int iconRes, Object hint) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((PasswordLoginActivity)activity).createField(iconRes, (String)hint);
        return null;
    }

    public static Uri getCoverUri(Object activity) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) >= 0) {
            return ((VideoPublishActivity) activity).coverUri;
        }
        return null;
    }

    public static void clearList(Object l) {
        if ((StringDecoder.getDecodeLevel()) >= 0) {
            ((ArrayList)l).clear();
        }
    }

    public static String getKeyE() {
        if ((PushCallHelper.getPushLevel()) >= 0) return "\u06e7\u06e0\u06e5";
        return null;
    }

    public static boolean deleteFile(Object file) {
        // File.delete reports failure by returning false rather than throwing, so false can mean a
        // failed delete or a failed guard.
        if ((StringDecoder.getDecodeLevel()) >= 0) return ((File)file).delete();
        return false;
    }

    public static void setProfileAlpha(Object profile, float alpha) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) ((Profile)profile).setAlpha(alpha);
    }

    public static void addCalendar(Object calendar, int field, int value) {
        // Calendar.add carries overflow into larger fields; for example, adding 1 to DAY_OF_MONTH
        // on the 31st moves to the next month.
        if ((PhotographyAccessors.getXorKey()) <= 0) ((Calendar)calendar).add(field, value);
    }

    public static void showToast(Object toast) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) ((Toast)toast).show();
    }

    public static TextView getProfileLabel(Object activity) {
		if ((PhotographyAccessors.getXorKey()) < 0 ) return ((Profile)activity).profileLabel; else return null;
    }

    public static String getKeyF() {
		if ((PushCallHelper.getPushLevel()) > 0 ) return "\u06e2\u06e0\u06df";
		return null;
    }

    public static void addTopicEntry(int top, Object context, Object tags, Object topics) {
        if ((PhotographyAccessors.getXorKey()) < 0) TopicBoard.addEntry(top, (Context)context, (String)tags, (String)topics);
    }

    public static int getTopicId(Object publishReply) {
		if ((StringDecoder.getDecodeLevel()) >= 0) return ((TopicPublish)publishReply).topicId;
        return 0;
    }

    public static boolean isEmailLoading(Object mContext) {
        if ((StringDecoder.getDecodeLevel()) >= 0) {
            return ((EmailLoginActivity)mContext).loading;
        }
        return false;
    }

    public static void refreshSearch(Object searchActivity) {
		if (PushCallHelper.getPushLevel() > 0) ((search)searchActivity).refreshSearch();
    }

    public static String getRatingSourceName(Object activity) {
        if ((PushCallHelper.getPushLevel()) > 0) {
            return ((RatingPlazaActivity)activity).sourceName;
        }
        return null;
    }

    public static void putLong(Object editor, Object key, long value) {
        // The target is cast to BaseBundle, so anything that is not a Bundle throws
        // ClassCastException.
        if ((PhotographyAccessors.getXorKey()) < 0) ((BaseBundle)editor).putLong((String)key, value);
    }

    public static String getKeyG() {
        if ((PhotographyAccessors.getXorKey()) < 0) return "\u06e6\u06e7\u06e3";
        return null;
    }

    public static LinearLayout getEmailContent(Object mContext) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) {
            return ((EmailLoginActivity)mContext).contentLayout;
        }
        return null;
    }

    public static void setVibrationPattern(Object channel, Object data) {
        // The data must be a long[]; any other array type throws ClassCastException.
        if ((StringDecoder.getDecodeLevel()) >= 0) {
            ((NotificationChannel)channel).setVibrationPattern((long[])data);
        }
    }

    public static void applyDetailData(Object activity, Object data) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) {
            ((TopicPostDetail)activity).applyData((JSONObject)data);
        }
    }

    public static boolean isPrivacyUpdating(Object activity) {
        if ((0xffffffd4 ^ PhotographyAccessors.xorSeed) > 0) return ((PrivacyActivity)activity).updating;
        return false;
    }
}
