/*
 * Builds a theme settings screen from code, with no layout resource. onCreate gets colours and a
 * root layout from a KeywordViewHolder and fills two SettingItem groups with rows. Each row shows
 * its current value, taken from AppSettings or PushCallHelper, and gets a ThemeClickListener with
 * its own byte code. Each label comes from a decode call that reads the shared encodedTable at a
 * given offset. Most work goes through static helpers that cast an Object argument and act only
 * when a named accessor's getState() passes a comparison; otherwise they return 0, false or null.
 * buildContentLayout adds a preview row, and onDestroy dismisses up to four MenuPopup fields
 * before the base teardown.
 */
package com.talverex.sailboat.setting;

import app.notifications.TaskRunnable3;

import holders.KeywordViewHolder;
import holders.RowBinder;

import app.ui.settings.ActionTask;
import app.ui.settings.CacheGeneration;
import app.ui.settings.ExpandableLayout;
import app.ui.settings.SettingItem;
import app.ui.settings.TruncatedTextRow;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import app.dispatch.MenuPopup;

import app.base.BaseActivity;

import app.ui2.StatusBarUtils;
import app.ui2.ItemViews;

import app.ui3.OrientationUtils;

import app.listeners.TabletParallelWindowView;
import app.listeners.ThemeClickListener;
import app.listeners.ThemeSettingListener;

import app.callbacks2.Interpolation;

import app.session.AppSettings;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ThemeActivity extends BaseActivity {
    // Encoded string table read by the decode helpers.
    private static final short[] encodedTable;
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Every decode call in this class passes this array through getEncodedTable() with a start
        // offset (0 to 151 here) and two int arguments, so an edit that shifts entries changes the
        // text at each later offset.
        encodedTable = new short[]{839, 860, 835, 876, 863, 854, 853, 839, 23100, 18896, 1385, 1380, 1407, 1407, 1380, 1382,
                1364, 1383, 1390, 1389, 1407, 21771, 18150, 2762, 2764, 2759, 2781, 2764, 2779, 18742, -27921, 2018,
                2041, 2022, 1993, 2020, 2047, 2033, 2046, 2018, 21692, 18757, 21112, 20352, 1134, 1127, 1127, 1454,
                1445, 1448, 1466, 1466, 1305, 1301, 1280, 1297, 1286, 1309, 1301, 1304, 408, 414, 395, 397, 483, 27328,
                21892, 18873, 31130, 845, 859, 846, 863, 840, 855, 859, 840, 849, 869, 842, 853, 841, 851, 846, 851,
                853, 852, 3122, 3076, 3093, 3093, 3080, 3087, 3078, 18542, 26211, 21842, -29908, -29917, 25436, 31832,
                28483, 23149, 28055, -25210, 22783, -27625, -31544, -24680, 30188, 30664, -30779, 23989, 18534, 18452,
                -24905, -31651, -31858, -31871, 28416, 28116, 1388, 1383, 1386, 1400, 1400, 25955, 26832, 31594, 31826,
                1118, 1106, 1095, 1110, 1089, 1114, 1106, 1119, -26474, 31977, 25886, -28826, 21699, -28579, 22428,
                17304, 21996, 20676, 22803, 24432, 19280, 24412, 31717, 19125, 19359, 21057, 30456, 24905, -27909,
                23193, 26763, 22479};
    }

    /**
     * The body only prints something: when ActivityFieldAccessor.getState() is 0 or less, it
     * decodes a string, parses it with Long.decode and prints it. Long.decode throws
     * NumberFormatException if the text is not a valid long, which would stop construction of the
     * activity.
     */
    public ThemeActivity ( ) {
        if (ActivityFieldAccessor.getState() <= 0) {
            Long state = Long.decode(LiveViewAccessors.decryptString("c929H"));
            System.out.println(state);
        }
    }

    /**
     * Checks the given label against four decoded strings, read at offsets 0, 10, 23 and 31, in
     * that order, and returns the string paired with the first match (offsets 8, 21, 29 and 40).
     * Any other input, null included, if stringEquals allows it, falls through to the string at
     * offset 42.
     */
    public static String pickLabel(String categoryLabel) {
        if(PhotographyAccessors.stringEquals(StringDecoder.decode(getEncodedTable(), 0, StringDecoder.KEY ^ 666, 819), categoryLabel)) {
            return StringDecoder.decode(getEncodedTable(), 8, StringDecoder.KEY ^ 656, 2010);
        } else if(PhotographyAccessors.stringEquals(StringDecoder.decode(getEncodedTable(), 10, ActivityFieldAccessor.KEY ^ -134, 1291), categoryLabel)) {
            return LiveViewAccessors.decode(getEncodedTable(), 21, PushCallHelper.KEY ^ 129, 2285);
        } else if(PhotographyAccessors.stringEquals(PushCallHelper.decode(getEncodedTable(), 23, PhotographyAccessors.KEY ^ -337, 2729), categoryLabel)) {
            return PushCallHelper.decode(getEncodedTable(), 29, PhotographyAccessors.KEY ^ -341, 1819);
        } else if (PhotographyAccessors.stringEquals(PhotographyAccessors.decodeRange(getEncodedTable(), 31, ActivityFieldAccessor.KEY ^ -136, 1942), categoryLabel)) {
            return PushCallHelper.decode(getEncodedTable(), 40, PushCallHelper.KEY ^ 129, 1871);
        } else {
            return StringDecoder.decode(getEncodedTable(), 42, ActivityFieldAccessor.KEY ^ -141, 395);
        }
    }

    /**
     * Chooses a decoded label from getEditionLevel(): level 2 reads offset 52, level 3 reads
     * offset 47, and any other level reads offset 44. That includes the 0 that getEditionLevel
     * returns when its guard fails.
     */
    public static String categoryLabel() {
        switch (getEditionLevel()) {
            case 2:    return LiveViewAccessors.decode(getEncodedTable(), 52, StringDecoder.KEY ^ 666, 1396);
            case 3:    return PhotographyAccessors.decodeRange(getEncodedTable(), 47, PushCallHelper.KEY ^ 134, 1481);
            default:    return PhotographyAccessors.decodeRange(getEncodedTable(), 44, PushCallHelper.KEY ^ 128, 1025);
        }
    }

    /** categoryLabel() under the name PushCallHelper reads it. */
    public static String getCategoryLabel() {
        return categoryLabel();
    }

    /**
     * Returns the ActionTask's value field. buildContentLayout passes this as the padding index
     * when it re-pads the previous row.
     */
    public static int getTaskId(Object task) {
        return LiveViewAccessors.getState() >= 0 ? ((ActionTask) task).value : 0;
    }

    /**
     * The two checks are independent, so when PhotographyAccessors and ActivityFieldAccessor both
     * report 0 or less, the status bar is styled and a decoded value is also parsed and printed.
     */
    public static void setupStatusBar(Object activity) {
        if (PhotographyAccessors.getState() <= 0) {
            StatusBarUtils.applyDefaultStatusBar((Activity) activity);
        }
        if (ActivityFieldAccessor.getState() <= 0) {
            Long value = Long.valueOf(PhotographyAccessors.decryptString("JkiJ2l"));
            System.out.println(value);
        }
    }

    /**
     * Despite the name, this returns the SettingItem's edgePadding field, or 0 when
     * StringDecoder.getState() is negative. buildContentLayout uses it both as an index and in the
     * height sum.
     */
    public static int getRowCount(Object item) {
        return StringDecoder.getState() >= 0 ? ((SettingItem) item).edgePadding : 0;
    }

    /**
     * Returns 0 unless PushCallHelper.getState() is positive, so every size built with this helper
     * (stroke width, minimum height, margins, the dot) collapses to 0 when the guard fails.
     */
    public static int dipToPx(int value) {
        return PushCallHelper.getState() > 0 ? ColorUtils.dipToPx(value) : 0;
    }

    /**
     * Returns the viewTags map that buildContentLayout uses as the registry of row frames by key.
     * The result is null unless PhotographyAccessors.getState() is negative.
     */
    public static HashMap getChildMap(Object item) {
        return PhotographyAccessors.getState() < 0 ? ((SettingItem) item).viewTags : null;
    }

    /**
     * Reports false whenever the guard fails, whatever the stored setting, so onCreate shows the
     * watermark row unchecked and skips applyWatermark in that case.
     */
    public static boolean isWatermarkOn() {
        return PushCallHelper.getState() > 0 ? AppSettings.isWatermarkEnabled() : false;
    }

    public static Object getHolderView(Object holder) {
        return PhotographyAccessors.getState() < 0 ? ((KeywordViewHolder) holder).actionBar : null;
    }

    /**
     * Supplies the colour used by applyBadgeStyle, or 0 when LiveViewAccessors.getState() is not
     * positive.
     */
    public static int getAccentColorValue() {
        return LiveViewAccessors.getState() > 0 ? AccentColors.getAccentColor() : 0;
    }

    public static int getThemeModeOf(Object context) {
        return PhotographyAccessors.getState() < 0 ? AppSettings.getThemeMode((Context) context) : 0;
    }

    /**
     * Runs the popup's dismiss with the given action; onDestroy always passes null as the action.
     */
    public static void dismissPopup(Object popup, Object action) {
        if (LiveViewAccessors.getState() >= 0) {
            ((MenuPopup) popup).dismiss((Runnable) action);
        }
    }

    /**
     * Gives the raw position that buildContentLayout normalizes before showing it on the preview
     * row; it is null when the guard fails.
     */
    public static String getWatermarkPosition() {
        return PushCallHelper.getState() >= 0 ? AppSettings.getWatermarkPosition() : null;
    }

    public static View getDividerView(Object item) {
        return LiveViewAccessors.getState() >= 0 ? ((SettingItem) item).createDivider() : null;
    }

    /**
     * Returns the viewHeights map, where buildContentLayout stores each new frame's starting
     * height as a boxed Integer.
     */
    public static HashMap getPanelMap(Object item) {
        return StringDecoder.getState() > 0 ? ((SettingItem) item).viewHeights : null;
    }

    /**
     * Returns pendingPaddingAnims, looked up by view to find an ActionTask still attached to the
     * previous row.
     */
    public static HashMap getViewMap(Object item) {
        return LiveViewAccessors.getState() > 0 ? ((SettingItem) item).pendingPaddingAnims : null;
    }

    public static ExpandableLayout getExpandable(Object item) {
        return LiveViewAccessors.getState() > 0 ? ((SettingItem) item).buildSection() : null;
    }

    /**
     * Note the guard is 0 or less here, unlike most neighbours, so this helper and
     * getThemeModeOf/getChildMap/getHolderView (which need a negative state) can both succeed only
     * for negative states.
     */
    public static View getItemView(Object item, Object generation) {
        return PhotographyAccessors.getState() <= 0 ? ((SettingItem) item).createItemView((CacheGeneration) generation) : null;
    }

    public static TruncatedTextRow createSettingItem(Object context, Object title, int color) {
        return LiveViewAccessors.getState() >= 0 ? ItemViews.createSettingItem((Context) context, (String) title, color) : null;
    }

    public static HashMap getLabelMap(Object item) {
        return LiveViewAccessors.getState() > 0 ? ((SettingItem) item).rowLabels : null;
    }

    /**
     * Despite the name, this returns AppSettings.getFontSize for the context. onCreate maps the
     * result 0, 2 or anything else to one of three decoded texts for colorRow.
     */
    public static int getBadgeMode(Object context) {
        return PushCallHelper.getState() >= 0 ? AppSettings.getFontSize((Context) context) : 0;
    }

    /**
     * Returns the holder's cardColor field; onCreate stores it in itemHeight and uses it as each
     * group's cardBackgroundColor.
     */
    public static int getItemHeight(Object holder) {
        return LiveViewAccessors.getState() > 0 ? ((KeywordViewHolder) holder).cardColor : 0;
    }

    /**
     * Returns the static AppSettings.editionLevel field that categoryLabel switches on, or 0 when
     * the guard fails.
     */
    public static int getEditionLevel() {
        return PhotographyAccessors.getState() < 0 ? AppSettings.editionLevel : 0;
    }

    /**
     * Every decode in this class takes its table from here, so when PushCallHelper.getState() is
     * not positive, each decode call receives null instead of the table.
     */
    public static short[] getEncodedTable() {
        return PushCallHelper.getState() > 0 ? encodedTable : null;
    }

    /**
     * Adds a labelled row with a binder and initial checked state. onCreate uses it for the
     * watermark toggle in the second group.
     */
    public static void bindRow(Object item, Object label, Object binder, boolean checked) {
        if (StringDecoder.getState() >= 0) {
            ((SettingItem) item).addRowItem((String) label, (RowBinder) binder, checked);
        }
    }

    public static Context getContext(Object item) {
        return PushCallHelper.getState() > 0 ? ((SettingItem) item).context : null;
    }

    /**
     * Returns itemSpacing as a byte. buildContentLayout uses it as the insertion index after an
     * existing row and subtracts it in the height sum.
     */
    public static byte getStyle(Object item) {
        return PushCallHelper.getState() > 0 ? ((SettingItem) item).itemSpacing : (byte) 0;
    }

    public static void setupOrientation(Object activity) {
        if (LiveViewAccessors.getState() > 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
    }

    /**
     * Appends a finished row view to the SettingItem. onCreate calls it once for each row of the
     * first group, in display order.
     */
    public static void addChild(Object item, Object view) {
        if (LiveViewAccessors.getState() > 0) {
            ((SettingItem) item).addCustomItem((View) view);
        }
    }

    /**
     * Passes offset 1 and the row list to Interpolation.pick; buildContentLayout treats the result
     * as the previous row's view.
     */
    public static Object interpolate(int offset, Object list) {
        return LiveViewAccessors.getState() >= 0 ? Interpolation.pick(offset, (ArrayList) list) : null;
    }

    /**
     * Returns the holder's textColor field; onCreate stores it in itemWidth and uses it as the
     * text and title colour.
     */
    public static int getItemWidth(Object holder) {
        return PhotographyAccessors.getState() <= 0 ? ((KeywordViewHolder) holder).textColor : 0;
    }

    public static Object getHolderLayout(Object holder) {
        return LiveViewAccessors.getState() >= 0 ? ((KeywordViewHolder) holder).layout : null;
    }

    /**
     * The setText branch and the debug print each have their own check, so at state 0 both run and
     * the text is set before the print.
     */
    public static void setRowText(Object row, Object text) {
        if (StringDecoder.getState() >= 0) {
            ((TruncatedTextRow) row).setText((String) text);
        }
        if (StringDecoder.getState() <= 0) {
            Float value = Float.valueOf(LiveViewAccessors.decryptString("qI6mS9bRqAwLRmRxGjI"));
            System.out.println(value);
        }
    }

    /**
     * Applies padding to the view with the given index and count. As in setRowText, a separate
     * check on PushCallHelper may also parse and print a decoded integer.
     */
    public static void addViewAt(Object item, Object view, int index, int count) {
        if (LiveViewAccessors.getState() >= 0) {
            ((SettingItem) item).applyItemPadding((View) view, index, count);
        }
        if (PushCallHelper.getState() <= 0) {
            Integer value = Integer.valueOf(LiveViewAccessors.decryptString("1dMs"));
            System.out.println(value);
        }
    }

    /**
     * Returns addedViews, the list that buildContentLayout appends each new row to and checks for
     * emptiness.
     */
    public static ArrayList getItemList(Object item) {
        return PushCallHelper.getState() >= 0 ? ((SettingItem) item).addedViews : null;
    }

    /**
     * Returns currentLayout, the container that receives new row frames. A null result makes
     * buildContentLayout skip building the row.
     */
    public static LinearLayout getContainerLayout(Object item) {
        return LiveViewAccessors.getState() > 0 ? ((SettingItem) item).currentLayout : null;
    }


    /**
     * Filled in onCreate from the holder's cardColor, and read later by group2 and the
     * TabletParallelWindowView. It holds a colour value, not a height.
     */
    public int itemHeight;
    /**
     * Holds the holder's textColor, copied before any row uses it, so colorRow and group2 get the
     * same colour as the earlier rows.
     */
    public int itemWidth;
    /**
     * Holds the second SettingItem group, which has the watermark row. buildContentLayout returns
     * at once while the panel read through LiveViewAccessors is null.
     */
    public SettingItem settingsPanel;
    public TruncatedTextRow themeRow;
    /**
     * Created by buildContentLayout and set back to null there when the row could not be added to
     * the panel.
     */
    public TruncatedTextRow themePreview;
    public TextView summaryText;
    public View divider;
    public TruncatedTextRow colorRow;
    /**
     * Holds the same row object as subtitleRow; onCreate assigns both from one createSettingItem
     * call.
     */
    public TruncatedTextRow sidePanel;
    /** The visual effect row again, the subtitle that PushCallHelper reads. */
    public TruncatedTextRow subtitleRow;
    /**
     * These four popups are only dismissed and cleared in onDestroy. Each one is dismissed with a
     * null action and then set to null.
     */
    public MenuPopup sidebarPanel;
    public MenuPopup footerPanel;
    public MenuPopup headerHolder;
    public MenuPopup contentHolder;


    /**
     * The summary text shows (~c ^ 0xFFFFFF) & 0xFFFFFF, which keeps only the low 24 colour bits
     * of the accent colour. For example, 0xFF3366CC becomes 0x3366CC. The badge view then gets a
     * new GradientDrawable filled with the accent colour, with a 1dp stroke, and it is skipped
     * when the view lookup returns null.
     */
    public final void applyBadgeStyle() {
        int themeColor = getAccentColorValue();
        TextView summary = PushCallHelper.getSummaryText(this);
        if (summary != null) {
            Integer var10002 = PushCallHelper.box((~themeColor ^ 0xFFFFFF) & 0xFFFFFF);
            Object[] var10003 = new Object[1];
            // The array has a single slot, so the index worked out from KEY must come to 0, or the
            // store throws ArrayIndexOutOfBoundsException before anything is formatted.
            var10003[PhotographyAccessors.KEY ^ -343] = var10002;
            PhotographyAccessors.setText(summary, PushCallHelper.format(LiveViewAccessors.decode(getEncodedTable(), 60, ActivityFieldAccessor.KEY ^ -140, 443), var10003));
        }

        View badge = PushCallHelper.getBackgroundView(this);
        if (badge != null) {
            GradientDrawable bg = new GradientDrawable();
            ActivityFieldAccessor.setShape(bg, 1);
            PhotographyAccessors.setColor(bg, themeColor);
            LiveViewAccessors.setStroke(bg, dipToPx(1), PhotographyAccessors.argb(PushCallHelper.KEY ^ 160, 0, 0, 0));
            LiveViewAccessors.setBackground(PushCallHelper.getBackgroundView(this), bg);
        }
    }

    /**
     * Creates the preview row, shows the normalized watermark position on it and wires listener
     * code 4. It then wraps the row in a clipped FrameLayout and inserts it once into the settings
     * panel under a decoded key. Any failed check leaves the panel unchanged and drops the preview
     * reference.
     */
    public final void buildContentLayout() {
        if (LiveViewAccessors.getSettingsPanel(this) == null) {
            return;
        }
        int panelColor = PhotographyAccessors.getThemeColor(this);
        this.themePreview = createSettingItem(this, LiveViewAccessors.decode(getEncodedTable(), 65, PushCallHelper.KEY ^ 135, 1780), panelColor);
        setRowText(this.themePreview, PushCallHelper.normalizePosition(getWatermarkPosition()));
        ThemeClickListener themeClickListener = new ThemeClickListener(this, (byte)4);
        LiveViewAccessors.setOnClickListener(PhotographyAccessors.getThemePreview(this), themeClickListener);
        TruncatedTextRow rowView = PhotographyAccessors.getThemePreview(this);
        SettingItem panelRef = LiveViewAccessors.getSettingsPanel(this);
        // The panel's children are laid out before the row maps and list are read, and the later
        // row-count and spacing reads come after this call.
        PushCallHelper.layoutChildren(panelRef);
        if (rowView != null) {
            CacheGeneration layoutFactory = new CacheGeneration(rowView);
            HashMap rowMap = getChildMap(panelRef);
            ArrayList rowList = getItemList(panelRef);
            if (getContainerLayout(panelRef) != null) {
                String key = StringDecoder.decode(getEncodedTable(), 69, PhotographyAccessors.KEY ^ -325, 826);
                // The key check makes the insert happen only once: a later call finds the frame
                // already registered in rowMap and falls through to the cleanup at the end.
                if (!PhotographyAccessors.containsKey(rowMap, key)) {
                    View child = getItemView(panelRef, layoutFactory);
                    boolean listEmpty = LiveViewAccessors.isEmpty(rowList);
                    int idx;
                    // With earlier rows, the previous row is re-padded from its pending
                    // ActionTask, if one exists, and the new row goes at index itemSpacing. With
                    // no rows, the index is edgePadding instead.
                    if (!listEmpty) {
                        View lastView = (View)interpolate(1, rowList);
                        ActionTask afterTask = (ActionTask)LiveViewAccessors.mapGet(getViewMap(panelRef), lastView);
                        if (afterTask != null) {
                            addViewAt(panelRef, lastView, getTaskId(afterTask), getStyle(panelRef));
                        }
                        idx = (int)getStyle(panelRef);
                    } else {
                        idx = getRowCount(panelRef);
                    }
                    addViewAt(panelRef, child, idx, getRowCount(panelRef));
                    PushCallHelper.add(rowList, child);
                    Context ctx = getContext(panelRef);
                    FrameLayout panelFrame = new FrameLayout(ctx);
                    LiveViewAccessors.setClipChildren(panelFrame, true);
                    PushCallHelper.setClickable(panelFrame, true);
                    LinearLayout innerLayout = new LinearLayout(ctx);
                    LiveViewAccessors.setOrientation(innerLayout, 1);
                    LiveViewAccessors.setClipChildren(innerLayout, false);
                    PushCallHelper.setClickable(innerLayout, false);
                    LinearLayout containerLayout = getContainerLayout(panelRef);
                    // A divider goes before the new row only when the container already has
                    // children, so the first row in a panel has no divider above it.
                    if (containerLayout != null && PushCallHelper.getChildCount(containerLayout) > 0) {
                        PushCallHelper.addView(innerLayout, getDividerView(panelRef));
                    }
                    PushCallHelper.addView(innerLayout, child);
                    int widthSpec = ActivityFieldAccessor.KEY ^ 142;
                    PushCallHelper.addViewWithParams(panelFrame, innerLayout, new FrameLayout.LayoutParams(widthSpec, PhotographyAccessors.KEY ^ 343));
                    // The same key is registered in two maps: the outer frame in the viewTags map
                    // and the bare row view in rowLabels.
                    PushCallHelper.put(rowMap, key, panelFrame);
                    PushCallHelper.put(getLabelMap(panelRef), key, child);
                    int targetHeight;
                    if (listEmpty) {
                        targetHeight = 0;
                    } else {
                        // The -3 and +3 cancel, so this is max(0, edgePadding - itemSpacing) in
                        // dp. For example, edgePadding 12 and itemSpacing 4 give dipToPx(8). If
                        // itemSpacing is larger, the value is clamped to 0, and an empty row list
                        // also gives height 0.
                        targetHeight = dipToPx(PhotographyAccessors.max(0, getRowCount(panelRef) - 3 - getStyle(panelRef) + 3));
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(widthSpec, targetHeight);
                    int effectiveH = PhotographyAccessors.max(0, PushCallHelper.getHeight(lp));
                    // The clamped starting height is stored under the frame before the frame is
                    // attached, and the same value is handed to the TaskRunnable3 that is attached
                    // to the frame at the end.
                    PushCallHelper.put(getPanelMap(panelRef), panelFrame, PushCallHelper.box(effectiveH));
                    containerLayout = getContainerLayout(panelRef);
                    PushCallHelper.addViewWithParams(containerLayout, panelFrame, lp);
                    ActivityFieldAccessor.setElevation(panelFrame, 0.0F);
                    TaskRunnable3 floatR = new TaskRunnable3(panelRef, panelFrame, effectiveH, (byte)3);
                    ActivityFieldAccessor.setRunnable(panelFrame, floatR);
                    return;
                }
            }
        }

        // Reached when the panel lookup, the container or the key check stops the build. The field
        // is cleared only if it still holds the row made in this call.
        if (PhotographyAccessors.getThemePreview(this) == rowView) {
            this.themePreview = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Orientation and status bar are set up right after the base onCreate, before any view is
        // built.
        super.onCreate(savedInstanceState);
        setupOrientation(this);
        setupStatusBar(this);
        PhotographyAccessors.showToast(this, PushCallHelper.decode(getEncodedTable(), 87, PushCallHelper.KEY ^ 132, 3169), 0);
        KeywordViewHolder holder = new KeywordViewHolder(this, PhotographyAccessors.decodeRange(getEncodedTable(), 94, LiveViewAccessors.KEY ^ -478, 1604));
        int rowWidth = getItemWidth(holder);
        int rowHeight = getItemHeight(holder);
        // The holder colours are copied to fields here because group2, colorRow and
        // TabletParallelWindowView read itemWidth and itemHeight later in this method.
        this.itemWidth = rowWidth;
        this.itemHeight = rowHeight;
        LinearLayout root = (LinearLayout) getHolderLayout(holder);
        SettingItem group1 = new SettingItem(this);
        group1.cardBackgroundColor = rowHeight;
        group1.rowTextColor = rowWidth;
        group1.hasTitle = true;
        String menuTitle = PushCallHelper.decode(getEncodedTable(), 97, LiveViewAccessors.KEY ^ -477, 746);
        group1.title = menuTitle;
        group1.titleColor = rowWidth;

        this.themeRow = createSettingItem(this, PhotographyAccessors.decodeRange(getEncodedTable(), 99, LiveViewAccessors.KEY ^ -475, 1378), rowWidth);
        int currentThemeMode = getThemeModeOf(this);
        // Theme mode 1 and 2 each get their own decoded text, and any other mode, including the 0
        // a failed guard returns, gets the third.
        setRowText(this.themeRow, currentThemeMode == 1 ? StringDecoder.decode(getEncodedTable(), 103, StringDecoder.KEY ^ 656, 2162) : (currentThemeMode == 2 ? PhotographyAccessors.decodeRange(getEncodedTable(), 105, PhotographyAccessors.KEY ^ -341, 483) : LiveViewAccessors.decode(getEncodedTable(), 107, ActivityFieldAccessor.KEY ^ -139, 2327)));
        ThemeClickListener themeRowClick = new ThemeClickListener(this, (byte)0);
        LiveViewAccessors.setOnClickListener(PhotographyAccessors.getHeaderView(this), themeRowClick);
        addChild(group1, PhotographyAccessors.getHeaderView(this));

        LinearLayout rippleRow = new LinearLayout(this);
        LiveViewAccessors.setOrientation(rippleRow, 0);
        PushCallHelper.setGravity(rippleRow, PhotographyAccessors.KEY ^ -327);
        LiveViewAccessors.setMinimumHeight(rippleRow, dipToPx(LiveViewAccessors.KEY ^ -499));
        PhotographyAccessors.setFocusable(rippleRow, true);
        PushCallHelper.setFocusableInTouchMode(rippleRow, true);
        String rippleLabel = PhotographyAccessors.decodeRange(getEncodedTable(), 111, PhotographyAccessors.KEY ^ -337, 1583);
        LiveViewAccessors.setContentDescription(rippleRow, rippleLabel);

        TextView labelView = new TextView(this);
        PhotographyAccessors.setText(labelView, rippleLabel);
        ActivityFieldAccessor.setTextSize(labelView, 16.0F);
        PhotographyAccessors.setTextColor(labelView, rowWidth);
        // The same decoded constant is used as the label height, both summary dimensions and the
        // height of the final drag view, so changing it resizes all of them together.
        int rippleAttr = StringDecoder.KEY ^ -660;
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, rippleAttr, 1.0F);
        PushCallHelper.addViewWithParams(rippleRow, labelView, labelParams);
        this.summaryText = new TextView(this);
        ActivityFieldAccessor.setTextSize(this.summaryText, 13.0F);
        TextView summaryText = PushCallHelper.getSummaryText(this);
        // The summary colour keeps the red, green and blue of rowWidth and only replaces alpha
        // with a value worked out from KEY.
        int summaryColor = PhotographyAccessors.argb(PhotographyAccessors.KEY ^ -449, PhotographyAccessors.red(rowWidth), PushCallHelper.green(rowWidth), PushCallHelper.blue(rowWidth));
        PhotographyAccessors.setTextColor(summaryText, summaryColor);
        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(rippleAttr, rippleAttr);
        LiveViewAccessors.setTopMargin(summaryParams, dipToPx(PushCallHelper.KEY ^ 137));
        PushCallHelper.addViewWithParams(rippleRow, PushCallHelper.getSummaryText(this), summaryParams);

        this.divider = new View(this);
        int dotSize = StringDecoder.KEY ^ 654;
        PushCallHelper.addViewWithParams(rippleRow, this.divider, new LinearLayout.LayoutParams(dipToPx(dotSize), dipToPx(dotSize)));
        // The refresh runs after summaryText and divider are assigned, because it reaches this
        // activity's views after they exist.
        PushCallHelper.refreshLayout(this);
        ThemeClickListener rippleClick = new ThemeClickListener(this, (byte)2);
        LiveViewAccessors.setOnClickListener(rippleRow, rippleClick);
        addChild(group1, rippleRow);

        // The side panel text depends on PushCallHelper.getPosition(): each of two decoded strings
        // at offsets 121 and 130 picks its own label, and any other position picks offset 142.
        this.subtitleRow = this.sidePanel = createSettingItem(this, PhotographyAccessors.decodeRange(getEncodedTable(), 117, StringDecoder.KEY ^ 662, 2632), rowWidth);
        String themePosition = PushCallHelper.getPosition();
        String modeText = PhotographyAccessors.stringEquals(PushCallHelper.decode(getEncodedTable(), 121, LiveViewAccessors.KEY ^ -476, 1291), themePosition) ? StringDecoder.decode(getEncodedTable(), 126, LiveViewAccessors.KEY ^ -475, 2257) : (PhotographyAccessors.stringEquals(PushCallHelper.decode(getEncodedTable(), 130, PhotographyAccessors.KEY ^ -351, 1075), themePosition) ? PushCallHelper.decode(getEncodedTable(), 138, StringDecoder.KEY ^ 662, 590) : LiveViewAccessors.decode(getEncodedTable(), 142, ActivityFieldAccessor.KEY ^ -141, 1456));
        setRowText(this.sidePanel, modeText);
        ThemeClickListener sideListenerA = new ThemeClickListener(this, (byte)1);
        LiveViewAccessors.setOnClickListener(PushCallHelper.getColorPickerView(this), sideListenerA);
        addChild(group1, PushCallHelper.getColorPickerView(this));

        this.colorRow = createSettingItem(this, StringDecoder.decode(getEncodedTable(), 144, LiveViewAccessors.KEY ^ -475, 3275), itemWidth);
        int badgeMode = getBadgeMode(this);
        // Unlike the other decodes, these three pass 1 as the key argument directly; a badge mode
        // of 0, 2 or anything else picks offset 148, 149 or 150.
        String badgeText = badgeMode == 0 ? StringDecoder.decode(getEncodedTable(), 148, 1, 1308) : (badgeMode == 2 ? PhotographyAccessors.decodeRange(getEncodedTable(), 149, 1, 1623) : StringDecoder.decode(getEncodedTable(), 150, 1, 1405));
        setRowText(this.colorRow, badgeText);
        ThemeClickListener sideListenerB = new ThemeClickListener(this, (byte)3);
        LiveViewAccessors.setOnClickListener(PushCallHelper.getSwitchView(this), sideListenerB);
        addChild(group1, PushCallHelper.getSwitchView(this));
        // The first group is turned into an ExpandableLayout only after all four rows are added,
        // so rows added later to group1 would not be in this view.
        ExpandableLayout container = getExpandable(group1);
        PushCallHelper.addView(root, container);

        SettingItem group2 = new SettingItem(this);
        group2.cardBackgroundColor = rowHeight;
        group2.rowTextColor = itemWidth;
        group2.hasTitle = true;
        String group2Title = StringDecoder.decode(getEncodedTable(), 151, ActivityFieldAccessor.KEY ^ -141, 2466);
        group2.title = group2Title;
        group2.titleColor = itemWidth;
        SettingItem group2Ref = group2;

        RowBinder watermarkBinder = new RowBinder(new ThemeSettingListener(this, (byte)0));
        boolean watermarkOn = isWatermarkOn();
        String sidePanelLabel = PhotographyAccessors.decodeRange(getEncodedTable(), 153, PushCallHelper.KEY ^ 138, 1215);
        // The toggle starts in the current watermark state, and its changes go to a
        // ThemeSettingListener with code 0 through the RowBinder.
        bindRow(group2Ref, sidePanelLabel, watermarkBinder, watermarkOn);
        this.settingsPanel = group2;
        PushCallHelper.addView(root, getExpandable(this.settingsPanel));
        // isWatermarkOn() is read again here instead of reusing watermarkOn, so the result
        // reflects the setting at this point.
        if (isWatermarkOn()) {
            PhotographyAccessors.applyWatermark(this);
        }

        TabletParallelWindowView dragView = new TabletParallelWindowView(this, itemHeight, itemWidth);
        PushCallHelper.addViewWithParams(root, dragView, new LinearLayout.LayoutParams(LiveViewAccessors.KEY ^ 478, rippleAttr));
        // The holder's actionBar field is cast to CoordinatorLayout, so getHolderView returning a
        // different type would throw ClassCastException; a null from a failed guard passes through
        // the cast.
        LiveViewAccessors.setActionBar(this, (CoordinatorLayout)getHolderView(holder));
        if (ActivityFieldAccessor.getState() <= 0) {
            Integer decoded = Integer.valueOf(PhotographyAccessors.decryptString("PnZ1TT6CUNoH4w6"));
            System.out.println(decoded);
        }
    }


    @Override
    public final void onDestroy() {
        // Each popup is read through its accessor, dismissed only if present, and its field
        // cleared, all before the base class tears down.
        MenuPopup sidebarP = PushCallHelper.getSidebarPanel(this);
        if (sidebarP != null) {
            dismissPopup(sidebarP, null);
            this.sidebarPanel = null;
        }
        MenuPopup footerP = PushCallHelper.getFooterPanel(this);
        if (footerP != null) {
            dismissPopup(footerP, null);
            this.footerPanel = null;
        }
        MenuPopup headerP = PhotographyAccessors.getHeaderPanel(this);
        if (headerP != null) {
            dismissPopup(headerP, null);
            this.headerHolder = null;
        }
        MenuPopup contentP = PhotographyAccessors.getContentPanel(this);
        if (contentP != null) {
            dismissPopup(contentP, null);
            this.contentHolder = null;
        }
        super.onDestroy();
    }

}
