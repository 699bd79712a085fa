/*
 * Builds a settings screen for clearing cached data and keeps its size figure current. onCreate
 * fills the holder's content layout with a total-size row, a section with one clickable row per
 * CacheCategory, a section with one row backed by a shared-preference flag, and a dimmed footer
 * text. showConfirmDialog builds the confirmation for one category, or for all when given null,
 * and puts a MultiActionClickListener on the action button. onResume recomputes cacheSize and
 * submits a TaskRunnable3 to the activity's handler, and onDestroy releases that handler. Text
 * comes from ENCODED_SHORTS through decodeAt calls that each take an offset, a key expression and
 * a seed. Most platform calls go through static wrappers that act only when a guard value passes a
 * comparison, and otherwise do nothing or return null or 0.
 */
package com.talverex.sailboat.setting;

import app.notifications.TaskRunnable3;

import holders.KeywordViewHolder;
import holders.RowBinder;

import app.vote.MultiActionClickListener;

import app.sheet.ConfirmDialog;

import app.ui.settings.ConstrainedCardView;
import app.ui.settings.SettingItem;
import app.ui.settings.ExpandableLayout;
import app.ui.settings.TruncatedTextRow;

import app.theme.ColorUtils;

import qrcode.ClickDispatcher;

import app.community.feed.ClickHandler;

import app.base.BaseActivity;

import app.ui2.StatusBarUtils;
import app.ui2.ItemViews;

import app.ui3.OrientationUtils;

import app.errors.ErrorFactory;

import toggles.AdRequest;

import app.session.AppSettings;
import app.session.SessionUtils;

import app.chat2.CacheCategory;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.EnumMap;
import java.util.concurrent.ExecutorService;

public final class CacheManagementActivity extends BaseActivity {
    // Encoded string table, decoded by offset through the accessor helpers.
    private static final short[] ENCODED_SHORTS = new short[]{27910, 30469, 25970, 32625, 23071, -25697, 29796, 20527, 25978, 32633, 24433, 23937, 31032,
            -25473, -32002, -25934, 28367, 23007, -31742, -2957, 29457, 20709, 25978, 32633, 24424, -2976, 21714,
            23284, -24912, 28664, 28654, 22407, 23193, -31246, 23331, 18185, 21388, 32336, 32538, 18746, -31087,
            24562, -29333, 22926, -25515, 31658, 29268, 17524, -29729, 21180, -32731, 21696, 15252, -25713, 31856,
            17776, 22623, 27093, 27804, 23915, 31186, 29830, 20685, 12997, 31401, 22877, 27842, 30401, 22224, -552,
            20652, 28402, 29769, 20482, 28923, 32604, 25746, 32401, 23551, -25985, 30084, 20943, 27043, 21992,
            31775, -30367, 22851, 30526, 25920, 32579, -31110, 21816, 27029, 29590, 3161, 3149, 3148, 3159, 3175,
            3163, 3156, 3165, 3161, 3158, 3175, 3153, 3157, 3161, 3167, 3165, 3175, 3163, 3161, 3163, 3152, 3165,
            -30116, 22814, 26035, 32688, 2966, 2945, 2966, 21151, 23035, 32050, 23880, 31217, 29861, 20718};

    public boolean enabled;
    /**
     * Set in onResume from readCacheSize plus a key-derived offset, then passed to the
     * TaskRunnable3. onDestroy assigns it again with a different offset.
     */
    public int cacheSize;
    /**
     * The total-size row built in onCreate. It is the same object that pageItems refers to.
     */
    public TruncatedTextRow currentView;
    /** The same total-size row, under the name the size updater and the clear task read. */
    public TruncatedTextRow pageItems;
    /**
     * Keyed by CacheCategory. Because the map is a raw type, its values come back as Object and
     * must be cast by the reader.
     */
    public final EnumMap itemsByType = new EnumMap<>(CacheCategory.class);
    /**
     * One executor is created for each activity instance, at construction, through the accessor.
     */
    public final ExecutorService executor = ActivityFieldAccessor.newExecutor();
    public static final int CONTENT_FLAG_NONE = 0;

    /**
     * When pushGuard is not positive, a decoded string is parsed and printed. Double.valueOf
     * throws NumberFormatException if that text is not numeric, and the exception would escape the
     * constructor.
     */
    public CacheManagementActivity() {
        if (PushCallHelper.pushGuard() <= 0) {
            Double marker = Double.valueOf(ActivityFieldAccessor.decodeString("EQTNhxMyeQqIHMnTfXTllMrAS6q7k"));
            System.out.println(marker);
        }
    }

    /**
     * Does nothing when isInvalid(this) holds. Otherwise the title is a fixed decoded string when
     * category is null, or the action text joined with the category's label.
     */
    public final void showConfirmDialog(CacheCategory category) {
        if (PhotographyAccessors.isInvalid(this)) {
            return;
        }

        String currentUsername = currentUsername();
        String actionText = PhotographyAccessors.decodeAt(getEncodedShorts(), 0, StringDecoder.KEY_A ^ 0x0290, 771);
        String title = category == null
                ? LiveViewAccessors.decodeAt(getEncodedShorts(), 2, PhotographyAccessors.KEY_B ^ 0xFFFFFEAF, 2935)
                : PhotographyAccessors.joinText(actionText, getLabel(category));

        CacheCategory notificationCategory = getNotificationCategory();
        CacheCategory chatCategory = getChatCategory();

        // The null, CHAT and NOTIFICATION cases get a three-part message from buildError: a
        // prefix, then a middle chosen by the nested test, then a suffix. CHAT is tested first,
        // then NOTIFICATION, so only null reaches the offset-46 text. If getChatCategory returns
        // null, a null category equals chatCategory and takes the chat text instead. Every other
        // category gets the single string at offset 8.
        String message = category == null || category == chatCategory || category == notificationCategory
                ? buildError(new StringBuilder(PhotographyAccessors.decodeAt(getEncodedShorts(), 26, StringDecoder.KEY_A ^ 0x029E, 2260)),
                category == chatCategory
                        ? LiveViewAccessors.decodeAt(getEncodedShorts(), 38, PhotographyAccessors.KEY_B ^ 0xFFFFFEAF, 1755)
                        : category == notificationCategory
                        ? LiveViewAccessors.decodeAt(getEncodedShorts(), 44, LiveViewAccessors.KEY_D ^ 0xFFFFFE23, 3151)
                        : StringDecoder.decodeAt(getEncodedShorts(), 46, LiveViewAccessors.KEY_D ^ 0xFFFFFE30, 2965),
                StringDecoder.decodeAt(getEncodedShorts(), 63, LiveViewAccessors.KEY_D ^ 0xFFFFFE26, 711))
                : PhotographyAccessors.decodeAt(getEncodedShorts(), 8, PushCallHelper.KEY_F ^ 0x0091, 2943);

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.title = title;
        dialog.message = message;
        // The positive button gets decoded text and no listener.
        dialog.positiveText = StringDecoder.decodeAt(getEncodedShorts(), 70, StringDecoder.KEY_A ^ 0x290, 890);
        dialog.positiveListener = null;
        // The listener carries the category and username. It goes on the negative button, which
        // shows the action text.
        MultiActionClickListener listener = new MultiActionClickListener(this, category, currentUsername, (byte) 11);
        dialog.negativeText = actionText;
        dialog.negativeListener = listener;
        ConfirmDialog content = dialog;
        showDialog(content);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation and status-bar policy are applied before any view is built.
        super.onCreate(savedInstanceState);
        applyOrientation(this);
        applyStatus(this);

        // The holder supplies the layout, text color, card color and action bar that the rest of
        // onCreate reads.
        KeywordViewHolder keywordViewHolder = new KeywordViewHolder(this, LiveViewAccessors.decodeAt(getEncodedShorts(), 72, PhotographyAccessors.KEY_B ^ 0xFFFFFEAD, 2906));
        // Despite the method name, this is the holder's textColor. It is used as the row text
        // color, the title color and the footer color.
        int viewHolderMargin = getPadding(keywordViewHolder);
        // Both fields point to one row, so updates made through either name reach the same view.
        pageItems = currentView = createPageItem(this, PushCallHelper.decodeAt(getEncodedShorts(), 76, StringDecoder.KEY_A ^ 0x294, 2711), viewHolderMargin);

        String sampleText = PhotographyAccessors.decodeAt(getEncodedShorts(), 82, StringDecoder.KEY_A ^ 0x296, 704);
        setRowText(currentView, sampleText);
        // The activity root view gets a ClickDispatcher. That same root view becomes the only
        // custom item of the first card below.
        LiveViewAccessors.setOnClickListener(ActivityFieldAccessor.getRootView(this), new ClickDispatcher(this, (byte) 14));

        LinearLayout content = (LinearLayout) getLayout(keywordViewHolder);
        SettingItem settingItem = new SettingItem(this);
        int backgroundColor = getColumns(keywordViewHolder);
        settingItem.cardBackgroundColor = backgroundColor;
        settingItem.rowTextColor = viewHolderMargin;
        setItemView(settingItem, ActivityFieldAccessor.getRootView(this));
        PushCallHelper.addView(content, getCardView(settingItem));

        SettingItem settingItem2 = new SettingItem(this);
        settingItem2.cardBackgroundColor = backgroundColor;
        settingItem2.rowTextColor = viewHolderMargin;
        settingItem2.hasTitle = true;
        settingItem2.title = StringDecoder.decodeAt(getEncodedShorts(), 86, StringDecoder.KEY_A ^ 0x296, 2885);
        settingItem2.titleColor = viewHolderMargin;

        CacheCategory[] categories = getCategories();
        int length = categories.length;
        // The loop step comes from a key expression rather than a literal. Each category visited
        // gets a row labelled with its CacheCategory.label and starting with the shared sample
        // text.
        for (int index = 0; index < length; index += PhotographyAccessors.KEY_B ^ 0xFFFFFEA8) {
            CacheCategory category = categories[index];
            TruncatedTextRow itemRow = createPageItem(this, getLabel(category), viewHolderMargin);
            setRowText(itemRow, sampleText);
            LiveViewAccessors.setOnClickListener(itemRow, new ClickHandler(this, category, (byte) 20));
            // Registers the row under its category in the activity's item registry.
            ActivityFieldAccessor.bindItem(PhotographyAccessors.getItemRegistry(this), category, itemRow);
            setItemView(settingItem2, itemRow);
        }

        // The section is added only after the loop, so it already holds every category row.
        PushCallHelper.addView(content, getExpandableLayout(settingItem2));

        SettingItem settingItem3 = new SettingItem(this);
        settingItem3.cardBackgroundColor = backgroundColor;
        settingItem3.rowTextColor = viewHolderMargin;
        settingItem3.hasTitle = true;
        settingItem3.title = StringDecoder.decodeAt(getEncodedShorts(), 90, StringDecoder.KEY_A ^ 0x296, 1936);
        settingItem3.titleColor = viewHolderMargin;
        // Used twice: as the byte given to AdRequest, and as the bottom padding of the footer
        // below.
        int binderAction = LiveViewAccessors.KEY_D ^ 0xFFFFFE29;
        RowBinder rowBinder = new RowBinder(new AdRequest((byte) binderAction));
        // The stored flag defaults to false when the key is absent. It becomes the starting state
        // of the row bound at offset 116.
        boolean baseline = PushCallHelper.getBoolean(prefs(), PhotographyAccessors.decodeAt(getEncodedShorts(), 94, StringDecoder.KEY_A ^ 0x284, 3128), false);
        int position = 116;
        bindRow(settingItem3, PhotographyAccessors.decodeAt(getEncodedShorts(), position, PhotographyAccessors.KEY_B ^ 0xFFFFFEA7, 2998), rowBinder, baseline);
        PushCallHelper.addView(content, getExpandableLayout(settingItem3));

        // The footer text uses the shared text color at 0.55 alpha and size 13. Its left and right
        // padding share the same dp value.
        TextView textView = new TextView(this);
        PhotographyAccessors.setTextColor(textView, viewHolderMargin);
        ActivityFieldAccessor.setAlpha(textView, 0.55f);
        ActivityFieldAccessor.setTextSize(textView, 13.0f);
        int field397 = ActivityFieldAccessor.ITEM_SEED ^ 0xFFFFFF7D;
        LiveViewAccessors.setPadding(textView, dp(field397), dp(ActivityFieldAccessor.ITEM_SEED ^ 0xFFFFFF7B), dp(field397), dp(binderAction));
        PushCallHelper.addView(content, textView);

        // The action bar is attached last, after the content layout is filled.
        LiveViewAccessors.attachActionBar(this, (CoordinatorLayout) getActionBar(keywordViewHolder));
        if (StringDecoder.stringGuard() <= 0) {
            float marker = Float.parseFloat(PhotographyAccessors.decodeString("Ydy"));
            System.out.println(marker);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the activity is not invalid, the task gets the username and the size already raised
        // by the key offset.
        if (!PhotographyAccessors.isInvalid(this)) {
            String currentUsername = currentUsername();
            cacheSize = ActivityFieldAccessor.readCacheSize(this) + (PhotographyAccessors.KEY_B ^ 0xFFFFFEA8);
            PhotographyAccessors.submit(ActivityFieldAccessor.getHandler(this), new TaskRunnable3(this, currentUsername, cacheSize, (byte) 15));
        }
    }

    @Override
    public final void onDestroy() {
        // The handler is released before super.onDestroy, so later posts to it run after the
        // activity's own teardown begins.
        cacheSize = ActivityFieldAccessor.readCacheSize(this) + (LiveViewAccessors.KEY_D ^ 0xFFFFFE20);
        PhotographyAccessors.release(ActivityFieldAccessor.getHandler(this));
        super.onDestroy();
    }

    private static String currentUsername() {
        // Returns null when liveGuard is negative, so callers may pass a null username on.
        return LiveViewAccessors.liveGuard() >= 0 ? AppSettings.getUsername() : null;
    }

    private static String getLabel(Object sink) {
        // Casts its argument, so anything other than a CacheCategory throws ClassCastException
        // when stringGuard is positive.
        return StringDecoder.stringGuard() > 0 ? ((CacheCategory) sink).label : null;
    }

    private static void setRowText(Object text, Object sink) {
        if (PushCallHelper.pushGuard() > 0) {
            ((TruncatedTextRow) text).setText((String) sink);
        }
    }

    private static void showDialog(Object sink) {
        if (LiveViewAccessors.liveGuard() >= 0) {
            ((ConfirmDialog) sink).show();
        }
    }

    private static void applyOrientation(Object sink) {
        if (PushCallHelper.pushGuard() >= 0) {
            OrientationUtils.applyOrientationPolicy((Activity) sink);
        }
    }

    private static void applyStatus(Object sink) {
        if (PushCallHelper.pushGuard() >= 0) {
            StatusBarUtils.applyDefaultStatusBar((Activity) sink);
        }
        if (ActivityFieldAccessor.fieldGuard() <= 0) {
            Float marker = Float.valueOf(LiveViewAccessors.decodeString("vEDdG12"));
            System.out.println(marker);
        }
    }

    private static ConstrainedCardView getCardView(Object sink) {
        return LiveViewAccessors.liveGuard() >= 0 ? ((SettingItem) sink).buildCard() : null;
    }

    private static void bindRow(Object sink, Object second, Object fourth, boolean fifth) {
        // Adds the row only when getXorKey is negative. setItemView and getExpandableLayout also
        // accept zero.
        if (PhotographyAccessors.getXorKey() < 0) {
            ((SettingItem) sink).addRowItem((String) second, (RowBinder) fourth, fifth);
        }
    }

    /**
     * Public, and null whenever getXorKey is zero or positive.
     */
    public static SharedPreferences prefs() {
        return PhotographyAccessors.getXorKey() < 0 ? SessionUtils.getPrefs() : null;
    }

    private static void setItemView(Object sink, Object second) {
        if (PhotographyAccessors.getXorKey() <= 0) {
            ((SettingItem) sink).addCustomItem((View) second);
        }
    }

    private static Object getActionBar(Object sink) {
        return PhotographyAccessors.getXorKey() < 0 ? ((KeywordViewHolder) sink).actionBar : null;
    }

    private static CacheCategory[] getCategories() {
        return PushCallHelper.pushGuard() > 0 ? CacheCategory.values() : null;
    }

    private static ExpandableLayout getExpandableLayout(Object sink) {
        return PhotographyAccessors.getXorKey() <= 0 ? ((SettingItem) sink).buildSection() : null;
    }

    /**
     * Returns the holder's cardColor, or 0 when stringGuard is negative.
     */
    private static int getColumns(Object sink) {
        return StringDecoder.stringGuard() >= 0 ? ((KeywordViewHolder) sink).cardColor : 0;
    }

    private static int getPadding(Object sink) {
        return LiveViewAccessors.liveGuard() >= 0 ? ((KeywordViewHolder) sink).textColor : 0;
    }

    /**
     * Builds a TruncatedTextRow with the given label and text color. A non-String label throws
     * ClassCastException.
     */
    private static TruncatedTextRow createPageItem(Object context, Object label, int color) {
        return LiveViewAccessors.liveGuard() >= 0 ? ItemViews.createSettingItem((Context) context, (String) label, color) : null;
    }

    private static CacheCategory getChatCategory() {
        return StringDecoder.stringGuard() > 0 ? CacheCategory.CHAT : null;
    }

    private static CacheCategory getNotificationCategory() {
        return LiveViewAccessors.liveGuard() >= 0 ? CacheCategory.NOTIFICATION : null;
    }

    private static Object getLayout(Object sink) {
        return LiveViewAccessors.liveGuard() >= 0 ? ((KeywordViewHolder) sink).layout : null;
    }

    /**
     * Passes the prefix builder, the middle text and the suffix to ErrorFactory.build, and returns
     * its string.
     */
    private static String buildError(Object sink, Object second, Object third) {
        return StringDecoder.stringGuard() >= 0 ? ErrorFactory.build((StringBuilder) sink, (String) second, (String) third) : null;
    }

    /**
     * Converts dips to pixels only when liveGuard is strictly positive. Otherwise every padding
     * computed with it is 0.
     */
    private static int dp(int sink) {
        return LiveViewAccessors.liveGuard() > 0 ? ColorUtils.dipToPx(sink) : 0;
    }

    /**
     * Hands out the static array itself, so every decodeAt caller reads the same shared table.
     */
    public static short[] getEncodedShorts() {
        return PushCallHelper.pushGuard() >= 0 ? ENCODED_SHORTS : null;
    }
}
