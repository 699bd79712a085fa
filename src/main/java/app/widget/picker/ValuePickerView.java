/*
 * A vertical wheel picker: a list of text rows over a rounded band in the middle, with
 * CenterSnapHelper bringing the row nearest the band into it. updateSelection reads the snapped
 * row's position, reports a new selectedIndex through onValueChanged, restyles the visible rows
 * and reports through onScrollingChanged when motion starts or stops. setValues replaces the list
 * and blocks updateSelection through isSuppressed until a PendingSelectionListener sees the next
 * layout; changeCount tells old listeners from the latest. While the picker is disabled, touches
 * are consumed without reaching the list.
 */
package app.widget.picker;

import kotlin.collections.EmptyList;
import kotlin.collections.ArraysKt;
import app.text.StringUtils;
import Logs.Logger2;
import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.RecyclerView;
import app.adapter.MultiTypeAdapter;
import app.adapter.ScrollLoadListener;
import app.theme.ColorUtils;
import app.ui2.MathUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talverex.sailboat.R;

import java.util.List;

public final class ValuePickerView extends FrameLayout {
   public static final int DEFAULT_INDEX = 0;
   public final RecyclerView recyclerView;
   public final LinearLayoutManager layoutManager;
   public final CenterSnapHelper snapHelper;
   /**
    * 44 dp, used both as the band's height and as the assumed row height when centring and fading
    * rows.
    */
   public final int indicatorHeight;
   public final Typeface regularTypeface;
   public final Typeface mediumTypeface;
   public List values;
   public int selectedIndex;
   public int changeCount;
   public boolean isSuppressed;
   public Function1 onValueChanged;
   public Function1 onScrollingChanged;
   public boolean isMoving;

   public ValuePickerView(Context context) {
      super(context);
      this.indicatorHeight = ColorUtils.dpToPx(44);
      this.layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
      this.snapHelper = new CenterSnapHelper();
      this.recyclerView = new RecyclerView(context);
      this.regularTypeface = Typeface.create("sans-serif", 0);
      this.mediumTypeface = Typeface.create("sans-serif-medium", 0);
      this.values = EmptyList.INSTANCE;
      View indicator = new View(context);
      // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so the band is skipped by accessibility services.
      indicator.setImportantForAccessibility(2);
      GradientDrawable drawable = new GradientDrawable();
      drawable.setCornerRadius(ColorUtils.dpToPx(10));
      drawable.setColor(context.getColor(R.color.Software_background));
      indicator.setBackground(drawable);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, this.indicatorHeight, 17);
      params.leftMargin = ColorUtils.dpToPx(4);
      params.rightMargin = ColorUtils.dpToPx(4);
      this.addView(indicator, params);
      this.recyclerView.setLayoutManager(this.layoutManager);
      this.recyclerView.setAdapter(new MultiTypeAdapter(this, context));
      RecyclerView recyclerView = this.recyclerView;
      // No item animator, so rows swap at once when setValues notifies the adapter.
      recyclerView.setItemAnimator(null);
      recyclerView.setOverScrollMode(2);
      recyclerView.setNestedScrollingEnabled(false);
      recyclerView.setClipToPadding(false);
      recyclerView.setVerticalScrollBarEnabled(false);
      this.addView(this.recyclerView, new FrameLayout.LayoutParams(-1, -1));
      this.snapHelper.attachToRecyclerView(this.recyclerView);
      this.recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte)20));
   }

   public final void updateSelection() {
      // Does nothing while setValues waits for the next layout, or when no rows are attached.
      if (!this.isSuppressed) {
         RecyclerView recyclerView = this.recyclerView;
         if (recyclerView.getChildCount() != 0) {
            View snapView = this.snapHelper.findSnapView(this.layoutManager);
            if (snapView == null) {
               return;
            }

            int position = this.layoutManager.getPosition(snapView);
            // A snapped position outside values ends the call before any row is restyled.
            if (position < 0 || position >= this.values.size()) {
               return;
            }

            if (position != this.selectedIndex) {
               this.selectedIndex = position;
               Function1 valueListener = this.onValueChanged;
               if (valueListener != null) {
                  valueListener.invoke(position);
               }
            }

            int childCount = recyclerView.getChildCount();
            int indicatorHeight = this.indicatorHeight;
            for (int i = 0; i < childCount; i++) {
               TextView child = (TextView)recyclerView.getChildAt(i);
               float top = (float)child.getTop();
               float height = (float)indicatorHeight;
               // Fade rows by their distance from the centre indicator.
               child.setAlpha(MathUtils.clamp(1.0F - Math.abs(height / 2.0F + top - recyclerView.getHeight() / 2.0F) / height * 0.58F, 0.16F, 1.0F));
               boolean selected = this.layoutManager.getPosition(child) == this.selectedIndex;
               child.setSelected(selected);
               Typeface typeface;
               if (selected) {
                  typeface = this.mediumTypeface;
               } else {
                  typeface = this.regularTypeface;
               }

               if (!StringUtils.equals(child.getTypeface(), typeface)) {
                  child.setTypeface(typeface);
               }
            }

            int snapTop = snapView.getTop();
            int distance = Math.abs(indicatorHeight / 2 + snapTop - recyclerView.getHeight() / 2);
            // Counts as moving while the list scrolls or while the snapped row's centre is more
            // than 1 px off the middle, so a settling snap still counts as moving.
            boolean moving = recyclerView.getScrollState() != 0 || distance > 1;

            // onScrollingChanged fires only on a change between moving and still.
            if (this.isMoving != moving) {
               this.isMoving = moving;
               Function1 scrollingListener = this.onScrollingChanged;
               if (scrollingListener != null) {
                  scrollingListener.invoke(moving);
               }
            }
         }
      }

   }

   public final void setValues(String[] values, int selectedIndex) {
      // Needs a non-empty array and an index inside it; otherwise nothing changes and the call
      // ends in Logger2.fail.
      if (values.length != 0 && selectedIndex >= 0 && selectedIndex < values.length) {
         this.isSuppressed = true;
         // Each accepted call gets a new version, which its PendingSelectionListener must match.
         int version = this.changeCount + 1;
         this.changeCount = version;
         RecyclerView recyclerView = this.recyclerView;
         // Stopped so that an ongoing fling does not carry over onto the new values.
         recyclerView.stopScroll();
         this.values = ArraysKt.toList(values);
         this.selectedIndex = selectedIndex;
         RecyclerView.Adapter adapter = recyclerView.getAdapter();
         adapter.notifyDataSetChanged();
         // Offset 0 at the top padding set in onSizeChanged places the selected row in the band.
         this.layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
         recyclerView.addOnLayoutChangeListener(new PendingSelectionListener(version, this));
         // Asks for a layout pass, which is what lets the newly added listener fire.
         recyclerView.requestLayout();
         return;
      }

      Logger2.fail("Failed requirement.");
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      // When the picker is disabled, returning true from both touch methods takes every event
      // here, so the list cannot be scrolled.
      return this.isEnabled() ? super.onInterceptTouchEvent(event) : true;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      return this.isEnabled() ? super.onTouchEvent(event) : true;
   }

   @Override
   public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      // Pad so the first and last rows can reach the centre indicator.
      int padding = (height - this.indicatorHeight) / 2;
      if (padding < 0) {
         padding = 0;
      }

      this.recyclerView.setPadding(0, padding, 0, padding);
      // Re-applied after the padding changes so the selected row stays in the band.
      this.layoutManager.scrollToPositionWithOffset(this.selectedIndex, 0);
   }

   public final Function1 getOnValueChanged() {
      return this.onValueChanged;
   }

   public final void setOnValueChanged(Function1 onValueChanged) {
      this.onValueChanged = onValueChanged;
   }

   public final Function1 getOnScrollingChanged() {
      return this.onScrollingChanged;
   }

   public final void setOnScrollingChanged(Function1 onScrollingChanged) {
      this.onScrollingChanged = onScrollingChanged;
   }

   public final int getSelectedIndex() {
      return this.selectedIndex;
   }
}
