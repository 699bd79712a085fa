/*
 * Builds a screen for reordering shortcuts by drag. onCreate loads the saved shortcut state and
 * fills the list returned by ActivityFieldAccessor.getShortcutList in three parts: the selected
 * ids, then one entry decoded from encodedTable, then the ids from allIds that are not selected.
 * That list is shown in an inner RecyclerView, which sits inside a collapsible SettingItem section
 * hosted by the refresh layout's own RecyclerView. An ItemTouchHelper on the inner list drives the
 * drags, and reorderShortcut moves entries and reports each move to the adapter. Each static
 * helper casts its Object arguments and makes one view call behind a guardValue check.
 */
package com.talverex.sailboat.Activity.homepage;

import app.refresh.ExpandableItem;
import app.refresh.PullToRefreshLayout;

import app.ui.settings.ExpandableLayout;
import app.ui.settings.SettingItem;

import app.theme.ColorUtils;

import app.result.PostHolder;

import app.base.BaseActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.ui2.StatusBarUtils;

import app.ui3.OrientationUtils;

import app.largetitle.LargeTitleConfig;
import app.largetitle.LargeTitleScaffold;

import app.discover.ShortcutOrderRefHolder;
import app.discover.ShortcutOrderTouchCallback;
import app.discover.ShortcutRegistry;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import qrcode.ClickDispatcher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talverex.sailboat.Activity.community.apps.StringDecoder;
import com.talverex.sailboat.Activity.community.equipment.ActivityFieldAccessor;
import com.talverex.sailboat.Activity.community.live.LiveViewAccessors;
import com.talverex.sailboat.Activity.community.photography.PhotographyAccessors;
import com.talverex.sailboat.push.PushCallHelper;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 快捷方式排序页面 — ShortcutOrderActivity
 * 使用 LargeTitleScaffold + PullToRefreshLayout + RecyclerView 构建，支持拖拽排序。
 */
public final class ShortcutOrderActivity extends BaseActivity {

    /**
     * Working list of shortcut keys. The constructor creates it empty, and it is final, so the
     * reference never changes after construction.
     */
    public final ArrayList shortcutItems;
    /**
     * Resolved in onCreate from a color id built by XORing a base constant with two boxed masks.
     */
    public int statusBarColor;
    /**
     * Assigned in onCreate before the ItemTouchHelper and its callback are created.
     */
    public ShortcutOrderRefHolder shortcutAdapter;
    /** Read by PhotographyAccessors under this name; the screen sets none. */
    public int selectedPosition;

    /**
     * Packed table whose slices, starting at offsets 0, 25, 50 and 54, are passed to the
     * decodeShorts helpers along with a key and a base value.
     */
    private static final short[] encodedTable = new short[]{
            1535,
            1535,
            1485,
            1487,
            1490,
            1477,
            1535,
            1478,
            1477,
            1473,
            1492,
            1493,
            1490,
            1477,
            1491,
            1535,
            1476,
            1481,
            1494,
            1481,
            1476,
            1477,
            1490,
            1535,
            1535,
            2521,
            2521,
            2539,
            2537,
            2548,
            2531,
            2521,
            2528,
            2531,
            2535,
            2546,
            2547,
            2548,
            2531,
            2549,
            2521,
            2530,
            2543,
            2544,
            2543,
            2530,
            2531,
            2548,
            2521,
            2521,
            21899,
            26903,
            23301,
            22915,
            27289,
            32268,
            23063,
            -30603,
    };
    public static final int MODE_DEFAULT = 0;

    /**
     * Only creates and stores the empty shortcut list; nothing else in the constructor touches the
     * fields.
     */
    public ShortcutOrderActivity() {
        ArrayList items = new ArrayList();
        this.shortcutItems = items;
        if (LiveViewAccessors.guardValue() <= 0) {
            double parseDouble = Double.parseDouble(PhotographyAccessors.decodeString("6cj5Cq"));
            System.out.println(parseDouble);
        }
    }

    /**
     * Both arguments are cast, so a non-null wrong type throws ClassCastException once the guard
     * lets the call through.
     */
    public static void applyLayoutManager(Object recyclerView, Object layoutManager) {
        if (PhotographyAccessors.guardValue() <= 0) {
            ((RecyclerView) recyclerView).setLayoutManager((RecyclerView.LayoutManager) layoutManager);
        }
        if (LiveViewAccessors.guardValue() <= 0) {
            long parseLong = Long.parseLong(ActivityFieldAccessor.decodeString("81"));
            System.out.println(parseLong);
        }
    }

    /**
     * Binds the touch helper to the inner list so that drags on its rows reach
     * ShortcutOrderTouchCallback.
     */
    public static void attachScroller(Object scroller, Object recyclerView) {
        if (PhotographyAccessors.guardValue() <= 0) {
            ((ItemTouchHelper) scroller).attachToRecyclerView((RecyclerView) recyclerView);
        }
    }

    /**
     * Gives 0 instead of the layout's distance when the guard value is positive, so callers get 0
     * in that case.
     */
    public static int getMaxOverscrollPx(Object refreshLayout) {
        return PhotographyAccessors.guardValue() <= 0 ? ((PullToRefreshLayout) refreshLayout).getMaxOverscrollDistancePx() : 0;
    }

    /**
     * Builds the scaffold only when the guard value is negative; otherwise returns null.
     */
    public static LargeTitleScaffold buildScaffold(Object config) {
        return PhotographyAccessors.guardValue() < 0 ? ((LargeTitleConfig) config).build() : null;
    }

    public static void addContentView(Object item, Object view) {
        if (LiveViewAccessors.guardValue() > 0) {
            ((SettingItem) item).addCustomItem((View) view);
        }
        if (LiveViewAccessors.guardValue() <= 0) {
            Integer integer = Integer.valueOf(PhotographyAccessors.decodeString("0G8KpNzs2"));
            System.out.println(integer);
        }
    }

    /**
     * Produces the section view that onCreate adds to listContent, or null when the guard value is
     * negative.
     */
    public static ExpandableLayout buildExpandable(Object item) {
        return LiveViewAccessors.guardValue() >= 0 ? ((SettingItem) item).buildSection() : null;
    }

    public static int toPx(int dp) {
        return StringDecoder.guardValue() >= 0 ? ColorUtils.dipToPx(dp) : 0;
    }

    /**
     * A negative guard yields 0, and with a mask of 0 each XOR color-id formula in onCreate
     * returns its base constant unchanged.
     */
    public static int unboxInt(Object value) {
        return PushCallHelper.guardValue() >= 0 ? PhotographyAccessors.asInt(value) : 0;
    }

    public static Object getAllIds(Object holder) {
        return StringDecoder.guardValue() > 0 ? ((PostHolder) holder).allIds : null;
    }

    /**
     * Returns the RecyclerView owned by the refresh layout, which becomes the outer host list in
     * onCreate.
     */
    public static RecyclerView findRecyclerView(Object refreshLayout) {
        return StringDecoder.guardValue() >= 0 ? ((PullToRefreshLayout) refreshLayout).getRecyclerView() : null;
    }

    public static void applyOrientation(Object activity) {
        if (StringDecoder.guardValue() > 0) {
            OrientationUtils.applyOrientationPolicy((Activity) activity);
        }
        if (PhotographyAccessors.guardValue() >= 0) {
            Long l = Long.valueOf(PhotographyAccessors.decodeString("vtcWkMkOEqzweZiLu5q33JzD"));
            System.out.println(l);
        }
    }

    public static void setIndicatorVisible(Object refreshLayout, boolean visible) {
        if (PushCallHelper.guardValue() > 0) {
            ((PullToRefreshLayout) refreshLayout).setRefreshIndicatorVisible(visible);
        }
        if (ActivityFieldAccessor.guardValue() <= 0) {
            Long l = Long.decode(ActivityFieldAccessor.decodeString("kdUWk32cZddbV"));
            System.out.println(l);
        }
    }

    public static void bindAdapter(Object recyclerView, Object adapter) {
        if (StringDecoder.guardValue() > 0) {
            ((RecyclerView) recyclerView).setAdapter((RecyclerView.Adapter) adapter);
        }
    }

    public static Object getSelectedIds(Object holder) {
        return PhotographyAccessors.guardValue() <= 0 ? ((PostHolder) holder).selectedIds : null;
    }

    /**
     * Every decode call in this class reads the table through this getter rather than through the
     * field directly.
     */
    public static short[] getEncodedTable() {
        return StringDecoder.guardValue() > 0 ? encodedTable : null;
    }

    /**
     * Supplies the PostHolder whose selectedIds and allIds seed the shortcut list in onCreate.
     */
    public static PostHolder loadShortcutState(Object activity) {
        return StringDecoder.guardValue() >= 0 ? ShortcutRegistry.loadShortcuts((BaseActivity) activity) : null;
    }

    public static void setStatusBar(Object activity, boolean lightStatus, int color) {
        if (LiveViewAccessors.guardValue() >= 0) {
            StatusBarUtils.setStatusBar((Activity) activity, lightStatus, color);
        }
    }

    public static CoordinatorLayout getActionBarHolder(Object scaffold) {
        return StringDecoder.guardValue() >= 0 ? ((LargeTitleScaffold) scaffold).coordinator : null;
    }

    /**
     * Follows RecyclerView's move contract: from is the position before the move, and to is the
     * position in the list after it.
     */
    public static void notifyMoved(Object adapter, int from, int to) {
        if (PushCallHelper.guardValue() > 0) {
            ((RecyclerView.Adapter) adapter).notifyItemMoved(from, to);
        }
    }

    public static void setMaxOverscrollDp(Object refreshLayout, float dp) {
        if (PushCallHelper.guardValue() > 0) {
            ((PullToRefreshLayout) refreshLayout).setMaxOverscrollDistanceDp(dp);
        }
    }

    public static void setPullEnabled(Object refreshLayout, boolean enabled) {
        if (PushCallHelper.guardValue() >= 0) {
            ((PullToRefreshLayout) refreshLayout).setPullToRefreshEnabled(enabled);
        }
    }

    public static void applyItemAnimator(Object recyclerView, Object animator) {
        if (PushCallHelper.guardValue() > 0) {
            ((RecyclerView) recyclerView).setItemAnimator((RecyclerView.ItemAnimator) animator);
        }
        if (PhotographyAccessors.guardValue() >= 0) {
            Long l = Long.decode(ActivityFieldAccessor.decodeString("mX8tS8MuPf60M5CiqqC"));
            System.out.println(l);
        }
    }

    /**
     * Returns 0 unless the guard value is negative; the bottom spacer in onCreate adds this value
     * to its height.
     */
    public static int getNavigationBarHeight(Object context) {
        return PhotographyAccessors.guardValue() < 0 ? ColorUtils.navigationBarHeight((Context) context) : 0;
    }

    /**
     * Moves draggedItem to a slot offset from the divider entry, then, if otherItem is in the
     * list, moves it to just before the divider. Each move removes the entry, reinserts it and
     * notifies the adapter with the old and new positions.
     */
    public final void reorderShortcut(int fallbackIndex, String draggedItem, String otherItem) {
        ArrayList shortcuts = ActivityFieldAccessor.getShortcutList(this);
        int draggedIndex = PhotographyAccessors.indexOf(shortcuts, draggedItem);
        // If draggedItem is not found, fallbackIndex is treated as its current position.
        if (draggedIndex < 0) {
            draggedIndex = fallbackIndex;
        }

        // Removing before looking up the divider means the divider's index already reflects the
        // shortened list.
        PushCallHelper.removeAt(shortcuts, draggedIndex);
        String divider = LiveViewAccessors.decodeShorts(getEncodedTable(), 0, LiveViewAccessors.xorKey ^ -456, 1440);
        int targetIndex = PhotographyAccessors.indexOf(shortcuts, divider) + (LiveViewAccessors.xorKey ^ -480);
        LiveViewAccessors.insertAt(shortcuts, targetIndex, draggedItem);
        // draggedIndex is the position before removal and targetIndex is the position after
        // insertion, which matches notifyItemMoved.
        notifyMoved(ActivityFieldAccessor.getAdapterNotifier(this), draggedIndex, targetIndex);
        int otherIndex = PhotographyAccessors.indexOf(shortcuts, otherItem);
        if (otherIndex >= 0) {
            PushCallHelper.removeAt(shortcuts, otherIndex);
            int dividerIndex = PhotographyAccessors.indexOf(shortcuts, divider);
            // Inserting at the divider's index puts otherItem directly before it. For example, [a,
            // DIV, c] with otherItem c: removing c gives [a, DIV], dividerIndex is 1, inserting
            // gives [a, c, DIV], and the adapter is told 2 to 1.
            LiveViewAccessors.insertAt(shortcuts, dividerIndex, otherItem);
            notifyMoved(ActivityFieldAccessor.getAdapterNotifier(this), otherIndex, dividerIndex);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyOrientation(this);
        int uiVisibility = PushCallHelper.getSystemUiVisibility(PushCallHelper.getDecorView(PhotographyAccessors.getWindow(this)));
        // The window's system UI flags, masked and compared with 32, decide the lightStatus
        // argument; the color passed is 0.
        setStatusBar(this, (uiVisibility & (StringDecoder.xorKey ^ 674)) == 32, 0);

        PostHolder localState = loadShortcutState(this);
        ArrayList selectedIds = (ArrayList) getSelectedIds(localState);
        ArrayList shortcuts = ActivityFieldAccessor.getShortcutList(this);
        // Selected ids go first, in their saved order, followed by the single decoded entry that
        // splits them from the rest.
        PhotographyAccessors.addAll(shortcuts, selectedIds);
        PushCallHelper.addItem(shortcuts,
                PhotographyAccessors.decodeShorts(getEncodedTable(), 25, StringDecoder.xorKey ^ 651, 2438));
        // The set gives constant-time membership tests for the loop below; duplicate ids in
        // selectedIds collapse into one entry.
        HashSet selectedSet = new HashSet<>(selectedIds);
        ArrayList allIds = (ArrayList) getAllIds(localState);
        int count = PhotographyAccessors.sizeOf(allIds);
        int pos = 0;
        // The index advances before the item is used, so the step size is read once per pass,
        // whatever happens to the item.
        while (pos < count) {
            Object item = ActivityFieldAccessor.getItem(allIds, pos);
            pos += LiveViewAccessors.xorKey ^ -480;
            String key = (String) item;
            // 未选中的项追加在分隔项之后
            if (!ActivityFieldAccessor.setContains(selectedSet, key)) {
                PushCallHelper.addItem(shortcuts, key);
            }
        }
        int idPrimary = unboxInt(LiveViewAccessors.getIdMask());
        // The two constants are bitwise complements, so this selection is simply 0x7f066969 XOR
        // idPrimary; a mask of 0 leaves 0x7f066969.
        int primaryColorId = 0x7f066969 & ~idPrimary | 0x80f99696 & idPrimary;
        int idSecondary = unboxInt(ActivityFieldAccessor.getIdMask());
        // The same per-bit selection reduces to primaryColorId XOR idSecondary before the color is
        // looked up.
        statusBarColor = ActivityFieldAccessor.getColor(this, primaryColorId & ~idSecondary | ~primaryColorId & idSecondary);
        int textColorKey = unboxInt(PushCallHelper.getIdMask());
        // 0x80e3517b is the complement of 0x7f1cae84, so the id is 0x7f1cae84 XOR textColorKey.
        int textColor = ActivityFieldAccessor.getColor(this, 0x7f1cae84 & ~textColorKey | 0x80e3517b & textColorKey);
        int accentKey = unboxInt(PhotographyAccessors.getColorIdMask());
        int accentColorId = 0x7f067b8b & ~accentKey | 0x80f98474 & accentKey;
        int accentMask = unboxInt(PhotographyAccessors.getColorIdKey());
        // Likewise, the id passed here is accentColorId XOR accentMask, and accentColorId is
        // 0x7f067b8b XOR accentKey.
        int scrimColor = ActivityFieldAccessor.getColor(this, accentColorId & ~accentMask | ~accentColorId & accentMask);
        PullToRefreshLayout refreshLayout = new PullToRefreshLayout(this, 0);
        setMaxOverscrollDp(refreshLayout, 160F);
        setPullEnabled(refreshLayout, false);
        setIndicatorVisible(refreshLayout, false);
        // Read after the 160dp limit is set, so the value handed to the touch callback reflects
        // that setting.
        int maxOverscroll = getMaxOverscrollPx(refreshLayout);
        RecyclerView recyclerView = findRecyclerView(refreshLayout);
        applyLayoutManager(recyclerView, new LinearLayoutManager(this));
        // The outer list hosts a single item holding the whole content; nested scrolling is turned
        // off on it, and its item animator is set to null.
        PushCallHelper.setNestedScrollingEnabled(recyclerView, false);
        applyItemAnimator(recyclerView, null);
        LinearLayout listContent = new LinearLayout(this);
        int heightKey = PhotographyAccessors.baseValue;
        int layoutWidth = ActivityFieldAccessor.xorKey ^ 142;
        // listContent gets RecyclerView.LayoutParams because the outer list's ExpandableItem holds
        // it as a row.
        LiveViewAccessors.setLayoutParams(listContent, new RecyclerView.LayoutParams(layoutWidth, heightKey ^ 343));
        LiveViewAccessors.setOrientation(listContent, 1);
        RecyclerView shortcutList = new RecyclerView(this);
        applyLayoutManager(shortcutList, new LinearLayoutManager(this));
        PhotographyAccessors.setHasFixedSize(shortcutList, false);
        // The same value sets the inner list's view cache size and is also passed, cast to byte,
        // to the adapter constructor.
        int cacheSize = LiveViewAccessors.xorKey ^ -477;
        PushCallHelper.setItemViewCacheSize(shortcutList, cacheSize);
        RecyclerView.ItemAnimator shortcutAnimator = new DefaultItemAnimator();
        // Moves animate over 220 ms so that drags look smooth, while additions appear instantly
        // with a duration of 0.
        shortcutAnimator.setMoveDuration(220);
        shortcutAnimator.setAddDuration(0);
        applyItemAnimator(shortcutList, shortcutAnimator);
        shortcutAdapter = new ShortcutOrderRefHolder(this, (byte) cacheSize);
        bindAdapter(shortcutList, shortcutAdapter);

        // The callback receives both lists, the refresh layout and the measured overscroll, so
        // drag handling can act on the outer scroller as well as the inner list.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new ShortcutOrderTouchCallback(this, recyclerView, refreshLayout, shortcutList, maxOverscroll));
        attachScroller(itemTouchHelper, shortcutList);
        SettingItem expandable = new SettingItem(this);
        expandable.rowTextColor = textColor;
        // The chained assignment gives the same dimension to cardBackgroundColor and, through
        // iconSize, to titleColor.
        int iconSize = expandable.cardBackgroundColor = PhotographyAccessors.getDimensionPx(this);
        expandable.hasTitle = true;
        expandable.title = StringDecoder.decodeShorts(getEncodedTable(), 50, ActivityFieldAccessor.xorKey ^ -139, 2656);
        expandable.titleColor = iconSize;
        expandable.itemSpacing = 0;
        expandable.horizontalPaddingDp = PhotographyAccessors.decodeInt(0, 0);
        expandable.edgePadding = PhotographyAccessors.decodeInt(0, 0);
        // The inner shortcut list becomes custom content of the section, and the built section is
        // then added to listContent.
        addContentView(expandable, shortcutList);
        PushCallHelper.addChild(listContent, buildExpandable(expandable));

        View spacer = new View(this);
        int navBarHeight = getNavigationBarHeight(this);
        // The -15 and +15 cancel, so the spacer height is the navigation bar height plus toPx of
        // the key expression.
        PushCallHelper.addChildWithParams(listContent, spacer,
                new LinearLayout.LayoutParams(layoutWidth,
                navBarHeight + (toPx(PushCallHelper.offsetKey ^ 171) - 15) + 15));
        // The outer list shows listContent as one expandable row; the true flag is passed straight
        // to ExpandableItem.
        bindAdapter(recyclerView, new ExpandableItem(listContent, true));

        LargeTitleConfig titleConfig = new LargeTitleConfig(this);
        titleConfig.scrollThresholdDp = PhotographyAccessors.decodeInt(0, LiveViewAccessors.xorKey ^ -863);
        titleConfig.title = LiveViewAccessors.decodeShorts(getEncodedTable(), 54, ActivityFieldAccessor.xorKey ^ -139,
                2184);
        titleConfig.scrimColor = scrimColor;
        titleConfig.collapsible = true;
        titleConfig.maxTitleSize = PhotographyAccessors.getDimensionPx(this);
        titleConfig.hasExtraFlag = true;
        // The scaffold wraps the refresh layout and tracks the outer list for the collapsing large
        // title.
        titleConfig.scaffoldContainer = refreshLayout;
        titleConfig.contentContainer = recyclerView;
        int toolbarDp = ActivityFieldAccessor.xorKey ^ -132;
        int toolbarHeight = toPx(toolbarDp);
        int minTitleSize = toPx(PhotographyAccessors.baseValue ^ -351);
        // contentPadding and toolbarHeight are converted from the same dp value, so they always
        // match.
        int contentPadding = toPx(toolbarDp);
        titleConfig.toolbarHeight = toolbarHeight;
        titleConfig.minTitleSize = minTitleSize;
        titleConfig.contentPadding = contentPadding;
        titleConfig.contentMargin = 0;
        // The navigation button dispatches through ClickDispatcher with this activity and code 20.
        titleConfig.navigationClickListener = new ClickDispatcher(this, (byte) 20);

        // Built only after every config field is set, and its coordinator is then passed to
        // applyActionBar.
        LargeTitleScaffold scaffold = buildScaffold(titleConfig);
        LiveViewAccessors.applyActionBar(this, getActionBarHolder(scaffold));
    }
}
