/*
 * A horizontal tab strip on a RecyclerView that highlights the selected tab and keeps it centred,
 * blending text and background colours between two tabs while a paged view scrolls. onPageScrolled
 * receives pager progress, tints the visible holders and scrolls the strip so the point between
 * the two tabs' centres sits at its centre. selectTab and selectTabIfAllowed commit a selection
 * and refresh affected items with payloadMarker. pendingIndex and pendingSelect suppress
 * interpolation during a jump of more than one tab, so intermediate pages do not repaint the
 * strip, while bindTab applies the style fields that every setter reapplies by rebinding all
 * items.
 */
package app.callback2;

import Logs.Logger2;

import app.adapter.ActivityHolder;
import app.community.feed.ClickHandler;
import app.grid.OverscrollRecyclerView;
import app.login.DispatchRunnable;
import app.login.LayoutChangeListener;
import app.theme.ColorUtils;
import app.ui2.RecyclerViewFactory;


import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 Tab 切换控件，支持滑动插值 + 居中
 */
public final class TabBarView extends FrameLayout {

    /**
     * Shared payload object passed with every selection refresh through notifyItemChanged.
     */
    public static final Object payloadMarker = new Object();

    public final OverscrollRecyclerView tabRecycler;
    public final ArrayList<TabEntry> tabs = new ArrayList<>();
    public final ActivityHolder tabAdapter = new ActivityHolder(this, (byte) 15);

    /**
     * Index into tabs; set to -1 in static items mode, where nothing is selected.
     */
    public int selectedIndex = 0;
    public int selectedTextColor = 0xFF111111;
    public int unselectedTextColor = 0x99111111;
    public int selectedBgColor = 0x14000000;
    public int unselectedBgColor = Color.TRANSPARENT;
    public float textSizeSp = 12f;
    public float cornerRadiusDp = 14f;
    /**
     * Paddings and gap are in dp and converted to pixels only when a tab is bound.
     */
    public int tabPaddingHorizontal = 14;
    public int tabPaddingVertical = 6;
    public int itemGapDp = 2;
    public PositionListener tabSelectedListener;
    /**
     * In static mode tabs are not clickable, no tab is coloured as selected and every selection or
     * pager call is ignored.
     */
    public boolean staticItemsMode;
    public boolean includeFontPadding;

    /**
     * currentPosition and nextPosition are the pair the pager is between and positionOffset its
     * 0..1 progress; hasPositionOffset makes getPositionOffset use them instead of selectedIndex.
     */
    public int currentPosition;
    public int nextPosition;
    public float positionOffset;
    public boolean hasPositionOffset;
    /**
     * Tab last targeted while the two pager tabs were not both laid out, so repeated frames do not
     * restart the same scroll.
     */
    public int lastScrollTarget = -1;
    /**
     * True while the pager offset lies strictly between two tabs; selectTab then skips its own
     * scroll because the pager-driven scrolling positions the strip.
     */
    public boolean settling;


    /**
     * Target of a user jump over more than one tab, -1 when none; pendingSelect turns true once
     * pager scrolling arrives during that jump.
     */
    public int pendingIndex = -1;
    public boolean pendingSelect;

    public TabBarView(Context context, List<TabEntry> tabList) {
        super(context);
        // A null or empty list is logged and rejected; throw null raises a NullPointerException.
        if (tabList == null || tabList.isEmpty()) {
            Logger2.error("Tab 数据不能为空");
            throw null;
        }

        this.tabs.addAll(tabList);

        tabRecycler = RecyclerViewFactory.createHorizontalRecyclerView(context);
        tabRecycler.setPadding(0, 0, 0, 0);
        tabRecycler.setAdapter(tabAdapter);
        tabRecycler.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 21));
        addView(tabRecycler, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    }

    /**
     * Selects, without notifying, the first tab whose position field equals the argument; no match
     * changes nothing.
     */
    public final void selectTabById(int position) {
        if (staticItemsMode) return;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).position == position) {
                selectTab(i, false);
                return;
            }
        }
    }

    /**
     * Returns the position field of the selected tab, or -1 in static mode or when the index is
     * out of range.
     */
    public int getSelectedId() {
        if (staticItemsMode || selectedIndex < 0
                || selectedIndex >= tabs.size()) return -1;
        return tabs.get(selectedIndex).position;
    }

    /**
     * notify marks a user selection: it reports to the listener and, for a jump over more than one
     * tab or while a jump is pending, sets pendingIndex so onPageScrolled ignores intermediate
     * pages. Example: selected 0, request 3 gives pendingIndex 3; request 1 gives -1.
     */
    public final void selectTab(int index, boolean notify) {
        if (staticItemsMode || index < 0 || index >= tabs.size()) return;
        // A silent selection during a jump whose pager scrolling has started is ignored, so
        // intermediate page callbacks cannot move the highlight.
        if (!notify && pendingIndex != -1 && pendingSelect) return;

        if (notify) {
            if (index != selectedIndex) {
                if (pendingIndex != -1 ||
                        Math.abs(index - selectedIndex) > 1) {
                    pendingIndex = index;
                } else {
                    pendingIndex = -1;
                }
                pendingSelect = false;
            }
        } else if (index != selectedIndex) {
            pendingIndex = -1;
            pendingSelect = false;
        }

        // settling is read before being cleared: if the pager was mid-scroll, onPageScrolled is
        // already placing the strip, so the animated scroll below is skipped.
        boolean waitingForScrollSettle = settling;
        hasPositionOffset = false;
        settling = false;
        lastScrollTarget = -1;


        int previousIndex = selectedIndex;
        // Reselecting the same tab only refreshes it, re-centring when user-driven or when neither
        // the pager nor the strip is scrolling.
        if (index == previousIndex) {
            tabAdapter.notifyItemChanged(index, payloadMarker);
            if (notify || (!waitingForScrollSettle
                    && tabRecycler.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)) {
                scrollToTab(index, true);
            }
            return;
        }
        selectedIndex = index;
        // Both the old and the new item are refreshed so the old one loses its highlight.
        tabAdapter.notifyItemChanged(previousIndex, payloadMarker);
        tabAdapter.notifyItemChanged(selectedIndex, payloadMarker);

        if (!waitingForScrollSettle) {
            scrollToTab(selectedIndex, true);
        }

        if (notify && tabSelectedListener != null) {
            TabEntry entry = tabs.get(index);
            tabSelectedListener.onPositionChanged(index, entry.position);
        }
    }

    /**
     * 用于驱动插值动画
     *
     * @param position       当前位置
     * @param positionOffset 偏移量 0~1
     */
    public final void onPageScrolled(int position, float positionOffset) {
        if (staticItemsMode || position < 0 || position >= tabs.size()) return;
        // While a jump is pending, pager offsets are only noted through pendingSelect, so tabs
        // between start and target do not flash.
        if (pendingIndex != -1) {
            pendingSelect = true;
            return;
        }
        currentPosition = position;
        // At the last tab nextPosition equals currentPosition, so settling stays false and that
        // tab keeps full weight.
        nextPosition = Math.min(position + 1, tabs.size() - 1);
        this.positionOffset = Math.max(0f, Math.min(1f, positionOffset));
        boolean isSettling = currentPosition != nextPosition && this.positionOffset > 0.001f;

        // The strip's own fling or smooth scroll is stopped only when settling begins, so the
        // scrollBy below does not fight it.
        if (isSettling && !settling) tabRecycler.stopScroll();
        settling = isSettling;
        hasPositionOffset = true;

        for (int i = 0; i < tabRecycler.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = tabRecycler.getChildViewHolder(
                    tabRecycler.getChildAt(i));
            if (holder instanceof TabTextHolder) {
                TabTextHolder tabHolder = (TabTextHolder) holder;
                int pos = tabHolder.getBindingAdapterPosition();
                if (pos != -1) {
                    // Each visible holder gets its blended colours at once and any running colour
                    // animation is cancelled, since every pager frame sets colours directly.
                    float blend = getPositionOffset(pos);
                    TabBarView owner = tabHolder.owner;
                    int textColor = blendColor(owner.unselectedTextColor, blend, owner.selectedTextColor);
                    int bgColor = blendColor(owner.unselectedBgColor, blend, owner.selectedBgColor);
                    if (tabHolder.colorAnimator != null) tabHolder.colorAnimator.cancel();
                    tabHolder.colorAnimator = null;
                    TextView textView = tabHolder.textView;
                    if (textView.getCurrentTextColor() != textColor)
                        textView.setTextColor(textColor);
                    tabHolder.applyColor(bgColor);
                }
            }
        }

        View currentView = tabRecycler.getLayoutManager() != null
                ? tabRecycler.getLayoutManager().findViewByPosition(currentPosition) : null;
        View nextView = tabRecycler.getLayoutManager() != null
                ? tabRecycler.getLayoutManager().findViewByPosition(nextPosition) : null;

        if (currentView != null && nextView != null) {
            lastScrollTarget = -1;

            // Example: current centre 100, next centre 200, offset 0.25 gives target 125; with the
            // strip centre at 180 the strip scrolls by -55 before clamping to the content ends.
            float currentCenter = (currentView.getLeft() + currentView.getRight()) / 2f;
            float nextCenter = (nextView.getLeft() + nextView.getRight()) / 2f;
            float targetCenter = currentCenter + (nextCenter - currentCenter) * this.positionOffset;
            int scrollByPixels = Math.round(targetCenter - getCenterX());
            scrollByPixels = clampScrollBy((LinearLayoutManager) tabRecycler.getLayoutManager(), scrollByPixels);
            if (scrollByPixels != 0) {
                tabRecycler.scrollBy(scrollByPixels, 0);
            }
        } else {
            // With either view off-screen no exact centre exists, so the strip scrolls to
            // whichever tab the offset is nearer, once per change of that tab.
            int scrollTarget = this.positionOffset < 0.5f ? currentPosition : nextPosition;

            if (scrollTarget != lastScrollTarget) {
                lastScrollTarget = scrollTarget;
                scrollToTab(scrollTarget, false);
            }
        }
    }

    public void setOnTabSelectedListener(PositionListener listener) {
        this.tabSelectedListener = listener;
    }

    public final void setTabPadding(int dpHorizontal, int dpVertical) {
        this.tabPaddingHorizontal = Math.max(0, dpHorizontal);
        this.tabPaddingVertical = Math.max(0, dpVertical);
        tabAdapter.notifyDataSetChanged();
    }

    public void setItemGapDp(int dp) {
        this.itemGapDp = Math.max(0, dp);
        tabAdapter.notifyDataSetChanged();
    }

    public void setCornerRadiusDp(float dp) {
        this.cornerRadiusDp = Math.max(0f, dp);
        tabAdapter.notifyDataSetChanged();
    }

    public void setMaxOverscrollDistanceDp(float dp) {
        if (tabRecycler != null) {
            tabRecycler.maxPull = Math.max(1f,
                    dp * tabRecycler.getResources().getDisplayMetrics().density);
        }
    }

    public final void setTextSizeSp(float sp) {
        // Converts sp to pixels and divides by scaledDensity, storing a value that bindTab passes
        // back as sp.
        this.textSizeSp = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()) /
                getResources().getDisplayMetrics().scaledDensity;
        tabAdapter.notifyDataSetChanged();
    }

    public final void setTextColors(int selectedColor, int unselectedColor) {
        this.selectedTextColor = selectedColor;
        this.unselectedTextColor = unselectedColor;
        tabAdapter.notifyDataSetChanged();
    }

    public final void setBgColors(int selectedColor, int unselectedColor) {
        this.selectedBgColor = selectedColor;
        this.unselectedBgColor = unselectedColor;
        tabAdapter.notifyDataSetChanged();
    }

    public void setIncludeFontPadding(boolean include) {
        this.includeFontPadding = include;
        tabAdapter.notifyDataSetChanged();
    }

    public void setStaticItemsMode(boolean enabled) {
        if (staticItemsMode == enabled) return;
        staticItemsMode = enabled;
        pendingIndex = -1;
        pendingSelect = false;
        // Toggling drops any pending jump; selection becomes -1 when enabling and returns to the
        // first tab when disabling.
        selectedIndex = enabled ? -1 : 0;
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Centres the given tab in the strip; before the strip has a width the request is posted to
     * run later.
     */
    public final void scrollToTab(int position, boolean animate) {
        RecyclerView.LayoutManager manager = tabRecycler.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) return;
        LinearLayoutManager linearManager = (LinearLayoutManager) manager;

        if (tabRecycler.getWidth() <= 0) {
            tabRecycler.post(new TabActionRunnable(this, position, animate, (byte) 0));
            return;
        }

        View targetView = linearManager.findViewByPosition(position);
        // A laid-out tab is moved by the clamped distance from its centre to the strip centre.
        if (targetView != null) {
            float targetCenter = (targetView.getLeft() + targetView.getRight()) / 2f;
            int dx = Math.round(targetCenter - getCenterX());
            dx = clampScrollBy(linearManager, dx);
            if (dx != 0) {
                if (animate) tabRecycler.smoothScrollBy(dx, 0);
                else tabRecycler.scrollBy(dx, 0);
            }
        } else if (!animate) {
            // An off-screen tab without animation is jumped to with its start offset by half the
            // strip width, then a runnable is posted.
            linearManager.scrollToPositionWithOffset(position, tabRecycler.getWidth() / 2);
            tabRecycler.post(new DispatchRunnable(this, position, (byte) 12));
        } else if (position == 0 || position == tabs.size() - 1) {
            tabRecycler.smoothScrollToPosition(position);
        } else {
            RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(this, getContext(), linearManager);
            smoothScroller.setTargetPosition(position);
            linearManager.startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Limits dx so the strip does not scroll past the first tab's left edge or the last tab's
     * right edge; a bound is known only when that end item is visible, otherwise that side stays
     * open. Returns 0 when the strip cannot scroll at all.
     */
    public final int clampScrollBy(LinearLayoutManager manager, int dx) {
        if (dx == 0 || tabs.isEmpty() || !(tabRecycler.canScrollHorizontally(-1)
                || tabRecycler.canScrollHorizontally(1))) {
            return 0;
        }

        int minScroll = Integer.MIN_VALUE;
        int maxScroll = Integer.MAX_VALUE;
        if (manager.findFirstVisibleItemPosition() == 0) {
            View firstView = manager.findViewByPosition(0);
            if (firstView != null) {
                minScroll = manager
                        .getDecoratedLeft(firstView) -
                        tabRecycler.getPaddingLeft();
            }
        }
        if (manager.findLastVisibleItemPosition() == tabs.size() - 1) {
            View lastView = manager.findViewByPosition(tabs.size() - 1);
            if (lastView != null) {
                maxScroll = manager
                        .getDecoratedRight(lastView) -
                        (tabRecycler.getWidth() - tabRecycler.getPaddingRight());
            }
        }

        // Example: first tab's decorated left at -30 with no padding gives minScroll -30, so dx
        // -55 becomes -30; crossed bounds give 0.
        return minScroll <= maxScroll ? Math.max(minScroll, Math.min(maxScroll, dx)) : 0;
    }

    /**
     * Clears any pending jump and commits the index silently; the same index is reselected after
     * interpolation without a jump, which resets hasPositionOffset and re-centres the tab.
     */
    public final void selectTabIfAllowed(int index) {
        if (staticItemsMode || index < 0 || index >= tabs.size()) return;
        boolean jumped = pendingIndex != -1;
        pendingIndex = -1;
        pendingSelect = false;
        if (index != selectedIndex || (!jumped && hasPositionOffset)) {
            selectTab(index, false);
        }
    }

    /**
     * Strip centre in its own coordinates between its paddings; a negative available width counts
     * as zero.
     */
    public final float getCenterX() {
        int availableWidth = tabRecycler.getWidth() -
                tabRecycler.getPaddingLeft() - tabRecycler.getPaddingRight();
        return tabRecycler.getPaddingLeft() + Math.max(0, availableWidth) / 2f;
    }

    /**
     * Highlight weight of a tab from 0 to 1. Example: current 2, next 3, offset 0.3 gives tab 2
     * weight 0.7, tab 3 weight 0.3 and every other tab 0.
     */
    public final float getPositionOffset(int position) {
        if (!hasPositionOffset) {
            return position == selectedIndex ? 1f : 0f;
        }
        if (position == currentPosition) {
            return currentPosition == nextPosition ? 1f : 1f - positionOffset;
        }
        return position == nextPosition ? positionOffset : 0f;
    }

    /**
     * When settledTransition is set, the holder already has colours and no interpolation is
     * active, colours animate over 180ms from their current values; otherwise they are set
     * directly.
     */
    public final void bindTab(TabTextHolder holder, int position, boolean settledTransition) {
        TextView textView = holder.textView;
        TextView tv = holder.textView;
        textView.setText(tabs.get(position).label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        textView.setIncludeFontPadding(includeFontPadding);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setPadding(ColorUtils.dpToPx(tabPaddingHorizontal), ColorUtils.dpToPx(tabPaddingVertical),
                ColorUtils.dpToPx(tabPaddingHorizontal), ColorUtils.dpToPx(tabPaddingVertical));
        textView.setClickable(!staticItemsMode);
        textView.setFocusable(!staticItemsMode);
        textView.setOnClickListener(staticItemsMode ? null :
                new ClickHandler(this, holder, (byte) 4));

        ViewGroup.MarginLayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The gap is a left margin on every tab except the first.
        if (position > 0) params.leftMargin = ColorUtils.dpToPx(itemGapDp);
        textView.setLayoutParams(params);

        float blend = staticItemsMode ? 0f : getPositionOffset(position);
        int targetTextColor = blendColor(unselectedTextColor, blend, selectedTextColor);
        int targetBgColor = blendColor(unselectedBgColor, blend, selectedBgColor);

        if (!settledTransition || !holder.colorApplied || hasPositionOffset) {
            if (holder.colorAnimator != null) holder.colorAnimator.cancel();
            holder.colorAnimator = null;
            if (tv.getCurrentTextColor() != targetTextColor)
                tv.setTextColor(targetTextColor);
            holder.applyColor(targetBgColor);
        } else {
            if (holder.colorAnimator != null) holder.colorAnimator.cancel();
            holder.colorAnimator = null;
            int textSrc = tv.getCurrentTextColor();
            int bgSrc = holder.textColor;

            holder.colorAnimator = ValueAnimator.ofFloat(0f, 1f);
            holder.colorAnimator.setDuration(180);
            holder.colorAnimator.addUpdateListener(new ColorAnimatorListener(holder, textSrc,
                    targetTextColor, bgSrc, targetBgColor));
            holder.colorAnimator.start();
        }
        holder.colorApplied = true;
    }

    /**
     * Blends each ARGB channel linearly with the ratio clamped to 0..1. Example: 0x99111111 to
     * 0xFF111111 at 0.5 gives alpha 153 + 51 = 204, so 0xCC111111.
     */
    public static int blendColor(int from, float ratio, int to) {
        ratio = Math.max(0f, Math.min(1f, ratio));
        int fromA = Color.alpha(from);
        int fromR = Color.red(from);
        int fromG = Color.green(from);
        int fromB = Color.blue(from);
        int a = fromA + Math.round((Color.alpha(to) - fromA) * ratio);
        int r = fromR + Math.round((Color.red(to) - fromR) * ratio);
        int g = fromG + Math.round((Color.green(to) - fromG) * ratio);
        int b = fromB + Math.round((Color.blue(to) - fromB) * ratio);
        return Color.argb(a, r, g, b);
    }
}
