/*
 * A mutable set of public fields describing a collapsing title bar: text, heights, margins,
 * colors, action buttons and many per-page switches. Sizes built with DimensionUtil.dpToPx are
 * converted to px when the object is constructed, so they reflect the display density at that
 * time. ScrimDrawable reads scrimColor, defaultScrimColor and scrimHeight from it, and
 * ToolbarOffsetCallback hands the whole object to posted tasks. The actions list reference is
 * final with an initial capacity of 2, so callers add to it rather than replace it.
 */
package app.largetitle;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.talverex.sailboat.R;

import java.util.ArrayList;

import app.ui2.DimensionUtil;

/**
 * 折叠标题配置。
 *
 * <p>维度默认值均已换算为 px。
 */
public final class ScaffoldConfig {

    // ---------- 标题 ----------

    /** 标题文本 */
    public CharSequence title;
    /** 是否启用标题，默认 false */
    public boolean titleEnabled = false;

    // ---------- 容器 ----------

    /** 展开时容器最小高度，px。默认 {@code dp(110)} */
    public int minHeight = DimensionUtil.dpToPx(110);
    /** 布局方式，默认 2 */
    public byte layoutMode = 2;
    public boolean collapsible = true;
    /** {@link #scrimColor} 为 0 时使用的渐变色；也为 0 时用背景色 */
    public int defaultScrimColor = 0;
    /** 渐变高度，0=自动 */
    public int scrimHeight = 0;
    public boolean enabled = false;

    public int contentPadding = 0;
    /**
     * The collapsed-state vertical padding defaults to 2dp on top and 8dp at the bottom, both
     * already in px.
     */
    public int collapsedPaddingTop = DimensionUtil.dpToPx(2);
    public int collapsedPaddingBottom = DimensionUtil.dpToPx(8);

    // ---------- Toolbar ----------

    /** Toolbar 的 LayoutParams */
    public Toolbar.LayoutParams toolbarLayoutParams;
    /** 默认 {@code CENTER_VERTICAL | START} */
    public int collapsedGravity = Gravity.CENTER_VERTICAL | Gravity.START;
    public int navigationIconPadding = 0;

    // ---------- 尺寸与颜色 ----------

    public int scrimMaxHeight = 0;
    /** 标题展开态 margin，px。默认 {@code dp(20)} */
    public int expandedMarginStart = DimensionUtil.dpToPx(20);
    /** 标题展开态 margin，px。默认 {@code dp(24)} */
    public int expandedMarginEnd = DimensionUtil.dpToPx(24);
    /** 标题展开态 margin，px。默认 {@code dp(54)} */
    public int expandedMarginBottom = DimensionUtil.dpToPx(54);
    /** 标题文本外观 */
    public int titleStyle = R.style.ExpandedTitleTextAppearance;
    public int expandedTextColor = 0;
    public int collapsedTextColor = 0;
    /** 收起高度，px。默认 {@code dp(56)} */
    public int collapsedHeight = DimensionUtil.dpToPx(56);
    public int collapsedMarginEnd = 0;
    /** 渐变色，为 0 时用 {@link #defaultScrimColor} */
    public int scrimColor = 0;
    /** 状态栏高度，px */
    public int statusBarHeight = 0;
    public int navigationIconColor = 0;
    /** 背景色，Toolbar 与渐变都以它为底 */
    public int backgroundColor = 0;
    /** 标题与返回图标的颜色，0 = 默认文字色 */
    public int titleColor = 0;
    /** Toolbar 与按钮的阴影高度，px */
    public float elevation = 0f;
    public float translationZ = 0f;
    /**
     * Initialized to 5dp converted to px.
     */
    public int defaultColor = DimensionUtil.dpToPx(5);

    // ---------- 根视图与内容区 ----------

    public int maxLines = -1;

    /** 动作按钮列表 */
    public final ArrayList<DialogButtonModel> actions = new ArrayList<>(2);
    /** 副按钮下限（上限是 layoutMode） */
    public int minButtons = 0;
    /** 图标副按钮的宽度，px，不小于 {@code dp(48)}。默认 {@code dp(54)}，与按钮高度相同 */
    public int buttonSize = DimensionUtil.dpToPx(54);

    /**
     * These four references start null, so any reader must handle their being unset.
     */
    public LinearLayout contentLayout;
    public View headerView;
    /** 返回按钮点击事件 */
    public View.OnClickListener navigationClickListener;
    /** 滚动目标 */
    public View scrollTarget;
    /**
     * The value is initialized through dpToPx, so it holds pixels (3dp converted) even though the
     * name ends in Dp.
     */
    public int scrollThresholdDp = DimensionUtil.dpToPx(3);
    public int scrollRange = 0;
    public float scrollScale = 1.0f;

    // ---------- 各页面另设的项 ----------

    public boolean titleCentered;
    /**
     * No field from here to the end has an initializer, so each starts at 0, false or 0f until a
     * page assigns it.
     */
    public int toolbarPadding;
    public int navigationIconRes;
    public boolean showDivider;
    public int expandedHeight;
    public int toolbarHeight;
    public int startInset;
    public int endInset;
    public int tintColor;
    public boolean scrollable;
    public int headerHeight;
    public int contentOffset;
    public int topInset;
    public int navigationHeight;
    public int collapsedMarginStart;
    public int toolbarColor;
    public boolean pinned;
    public boolean showTitle;
    public int contentTopInset;
    /** CollapsingToolbarLayout 的滚动标志 */
    public int scrollFlags;
    public int scrollOffset;
    public int bottomOffset;
    public int extraOffset;
    public int extraPadding;
    public int fadeOffset;
    public int contentMargin;
    public int contentTopMargin;
    public int iconSize;
    public int scrimAlpha;
    public int shadowMode;
    public int shadowRadius;
    public int flags;
    public int actionMode;
    public int navigationMode;
    public int collapsedTextAppearance;
    public int titleGravity;
    public int dividerColor;
    public int dividerHeight;
    public boolean backEnabled;
    public boolean showBackButton;
    public boolean showNavigation;
    public boolean showNavigationIcon;
    public boolean showShadow;
    public boolean hasShadow;
    public boolean hidden;
    public boolean transparent;
    public boolean fitsStatusBar;
    public boolean animated;
    public boolean dividerEnabled;
    public boolean scrollEnabled;
    public boolean drawBehindContent;
    /** 为 true 时返回按钮不留内边距，也不显示提示文字 */
    public boolean compact;

    // ---------- 末尾按钮的右边距 ----------

    /** 为 false 时末尾按钮右边距固定为 {@code dp(4)} */
    public boolean trailingEnabled;
    public int trailingOffset;
    /** 末尾是图标按钮时扣掉的内边距，px */
    public int imageButtonInset;
    /** 末尾是文字按钮时扣掉的内边距，px */
    public int textButtonInset;

    // ---------- 只读的外观开关 ----------

    public boolean useCustomToolbar;
    public boolean transparentBackground;
    public float shadowStrength;
    public int buttonSpacing;
}
