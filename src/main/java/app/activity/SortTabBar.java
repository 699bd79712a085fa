/*
 * A LinearLayout used in two ways, chosen by which constructor builds it. The TopicBoard
 * constructor builds a hidden horizontal stats row of four equal-width columns and keeps the value
 * views, in label order, so they can be filled in later. The PhotoActivityListActivity constructor
 * stores a top bar and a PullToRefreshLayout. Its onMeasure then caps the layout's height at 85%
 * of the parent's and sizes the list from the top bar's measured height. formatCount turns counts
 * into short display text, switching to units of ten thousand (万) from 10000 upward.
 */
package app.activity;

import app.refresh.PullToRefreshLayout;
import app.theme.ColorUtils;
import app.ui.ThemeStyler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.photography.PhotoActivityListActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class SortTabBar extends LinearLayout {
   /**
    * 1 marks the stats row and 0 the list container; onMeasure branches on it.
    */
   public final byte mode;
   /**
    * In mode 1 this holds the ThemeStyler; in mode 0 it holds the top bar.
    */
   public final Object primary;
   /**
    * In mode 1 this holds the list of value TextViews; in mode 0 it holds the PullToRefreshLayout
    * whose height onMeasure sets.
    */
   public final Object secondary;

   // Stats row: one column per label, value on top, separated by thin dividers; value views are collected in secondary.
   public SortTabBar(TopicBoard board) {
      super(board);
      this.mode = 1;
      this.primary = new ThemeStyler(board);
      this.secondary = new ArrayList<TextView>();
      ThemeStyler styler = (ThemeStyler)this.primary;
      // Orientation 0 is HORIZONTAL and gravity 16 is CENTER_VERTICAL.
      this.setOrientation(0);
      this.setGravity(16);
      this.setBackground(ThemeStyler.roundedBackground(styler.cardColor, 22));
      this.setPadding(ColorUtils.dipToPx(6), ColorUtils.dipToPx(14), ColorUtils.dipToPx(6), ColorUtils.dipToPx(14));
      Iterator iterator = kotlin.collections.CollectionsKt.listOf(new String[]{"下载", "讨论", "关注", "热度"}).iterator();
      int index = 0;
      while (iterator.hasNext()) {
         Object item = iterator.next();
         int nextIndex = index + 1;
         // This is Kotlin's indexed-loop overflow guard; with four labels the index only runs from
         // 0 to 3, so it cannot fire.
         if (index < 0) {
            kotlin.collections.CollectionsKt.throwIndexOverflow();
            throw null;
         }

         String label = (String)item;
         // Dividers go only between columns, so four labels give three dividers.
         if (index > 0) {
            View divider = new View(board);
            divider.setBackgroundColor(styler.backgroundColor);
            int dividerWidth = ColorUtils.dipToPx(1);
            int dividerHeight = ColorUtils.dipToPx(26);
            this.addView(divider, new LinearLayout.LayoutParams(dividerWidth, dividerHeight));
         }

         LinearLayout column = new LinearLayout(board);
         // Orientation 1 is VERTICAL and gravity 17 is CENTER.
         column.setOrientation(1);
         column.setGravity(17);
         TextView valueView = ThemeStyler.createLabel(styler, "—", 19.0F, 4);
         valueView.setGravity(17);
         valueView.setSingleLine();
         valueView.setIncludeFontPadding(false);
         valueView.setTypeface(valueView.getTypeface(), 0);
         ((ArrayList<TextView>)this.secondary).add(valueView);
         column.addView(valueView);
         TextView labelView = ThemeStyler.createLabel(styler, label, 12.0F, 4);
         labelView.setAlpha(0.55F);
         labelView.setGravity(17);
         LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-1, -2);
         labelParams.topMargin = ColorUtils.dipToPx(5);
         column.addView(labelView, labelParams);
         // A width of 0 with weight 1 splits the row's width equally among the four columns.
         this.addView(column, new LinearLayout.LayoutParams(0, -2, 1.0F));
         index = nextIndex;
      }

      // 8 is GONE: the row starts hidden and takes no space.
      this.setVisibility(8);
   }

   public SortTabBar(PhotoActivityListActivity activity, LinearLayout topBar, PullToRefreshLayout refreshLayout) {
      super(activity);
      this.mode = 0;
      this.primary = topBar;
      this.secondary = refreshLayout;
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      switch (this.mode) {
         case 0:
            // At most 85% of the parent's height; the list gets the top bar's height, limited to what the tabs leave.
            int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
            int maxHeight = (int)((float)parentHeight * 0.85F);
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int widthBudget = width - this.getPaddingLeft() - this.getPaddingRight();
            View topBar = (LinearLayout)this.primary;
            int topBarWidth = widthBudget < 0 ? 0 : widthBudget;
            // The top bar is measured at exactly the content width with an unconstrained height,
            // so its natural height can be read below.
            int topBarWidthSpec = MeasureSpec.makeMeasureSpec(topBarWidth, 1073741824);
            int topBarHeightSpec = MeasureSpec.makeMeasureSpec(0, 0);
            topBar.measure(topBarWidthSpec, topBarHeightSpec);
            // The child at index 1 is taken as the tabs; the layout must hold at least two
            // children by the time it is measured.
            View tabs = this.getChildAt(1);
            int tabsHeightSpec = MeasureSpec.makeMeasureSpec(0, 0);
            this.measureChildWithMargins(tabs, widthMeasureSpec, 0, tabsHeightSpec, 0);
            LayoutParams tabLp = (LayoutParams)tabs.getLayoutParams();
            int secondChildHeight = tabs.getMeasuredHeight() + tabLp.topMargin + tabLp.bottomMargin;
            ViewGroup.LayoutParams listLp = ((PullToRefreshLayout)this.secondary).getLayoutParams();
            int topBarHeight = topBar.getMeasuredHeight();
            int heightBudget = maxHeight - this.getPaddingTop() - this.getPaddingBottom() - secondChildHeight;
            // Worked example: a parent 1000 px high gives a 850 px cap; with no padding and 100 px
            // tabs the budget is 750. A 600 px top bar then yields a 600 px list, and a 900 px top
            // bar yields 750. The list's layout params are changed before super measures, so the
            // new height applies in this same pass.
            listLp.height = Math.min(topBarHeight, heightBudget < 0 ? 0 : heightBudget);
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the layout may end up shorter than the
            // cap.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, Integer.MIN_VALUE));
            break;
         default:
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }

   }

   public static String formatCount(int count) {
      long value = (long)count;
      // For example, 15000 becomes "1.5万" and 12345 rounds to "1.2万". Locale.ROOT keeps '.' as the
      // decimal separator.
      if (value >= 10000L) {
         Locale locale = Locale.ROOT;
         Object[] args = new Object[]{value / 10000.0};
         return String.format(locale, "%.1f万", Arrays.copyOf(args, args.length));
      } else {
         long shown = value;
         // Negative counts are shown as 0.
         if (value < 0L) {
            shown = 0L;
         }

         return String.valueOf(shown);
      }
   }
}
