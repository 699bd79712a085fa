/*
 * Snaps a RecyclerView so the row nearest the middle of its visible area comes to rest centred in
 * it. findSnapView picks the child whose centre is closest to that middle.
 * calculateDistanceToFinalSnap gives the pixel offset that moves it there, and
 * findTargetSnapPosition turns a fling's velocity into a number of items to jump. Orientation
 * helpers are cached and rebuilt when the layout manager changes. attachToRecyclerView must have
 * run with a non-null view before a fling target is asked for, since computeDistanceForFling uses
 * the Scroller it creates.
 */
package app.widget.picker;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.RecyclerView.SmoothScroller.ScrollVectorProvider;

import android.graphics.PointF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

public final class CenterSnapHelper extends SnapHelper {
   public OrientationHelper verticalHelper;
   public OrientationHelper horizontalHelper;
   // Measures how far a fling would carry, decelerating as the list itself does.
   public Scroller scroller;

   @Override
   public void attachToRecyclerView(RecyclerView recyclerView) {
      if (recyclerView != null) {
         this.scroller = new Scroller(recyclerView.getContext(), new DecelerateInterpolator());
      }
      super.attachToRecyclerView(recyclerView);
   }

   public static View findCenterView(LayoutManager layoutManager, OrientationHelper helper) {
      int childCount = layoutManager.getChildCount();
      View closest = null;
      if (childCount == 0) {
         return null;
      }

      // Middle of the space inside the padding; with 100 px start padding and 400 px of space it
      // is 300.
      int center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
      int closestDistance = Integer.MAX_VALUE;

      for (int i = 0; i < childCount; ++i) {
         View child = layoutManager.getChildAt(i);
         int childStart = helper.getDecoratedStart(child);
         // A child starting at 260 px and 88 px tall has its centre at 304, distance 4. Only a
         // strictly smaller distance replaces the best, so on a tie the earlier child wins.
         int distance = Math.abs(childStart + helper.getDecoratedMeasurement(child) / 2 - center);
         if (distance < closestDistance) {
            closest = child;
            closestDistance = distance;
         }
      }

      return closest;
   }

   @Override
   public final View findSnapView(LayoutManager layoutManager) {
      // Vertical scrolling is checked first; a manager that scrolls neither way gives no snap
      // view.
      if (layoutManager.canScrollVertically()) {
         return findCenterView(layoutManager, this.getVerticalHelper(layoutManager));
      } else {
         return layoutManager.canScrollHorizontally() ? findCenterView(layoutManager, this.getHorizontalHelper(layoutManager)) : null;
      }
   }

   @Override
   public final boolean onFling(int velocityX, int velocityY) {
      return super.onFling(velocityX, velocityY);
   }

   @Override
   public final int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
      // Whenever no target can be found, -1 is returned; SnapHelper then lets the fling run
      // normally and snaps when scrolling stops.
      if (layoutManager instanceof ScrollVectorProvider) {
         int itemCount = layoutManager.getItemCount();
         if (itemCount != 0) {
            View snapView = this.findSnapView(layoutManager);
            if (snapView != null) {
               int snapPosition = layoutManager.getPosition(snapView);
               if (snapPosition != -1) {
                  int lastPosition = itemCount - 1;
                  // The vector toward the last item shows the direction in which positions grow; a
                  // negative component, as in a reversed layout, flips the sign of the item count.
                  PointF vector = ((ScrollVectorProvider)layoutManager).computeScrollVectorForPosition(lastPosition);
                  if (vector != null) {
                     int delta;
                     if (layoutManager.canScrollHorizontally()) {
                        delta = this.computeDistanceForFling(layoutManager, this.getHorizontalHelper(layoutManager), velocityX, 0);
                        if (vector.x < 0.0F) {
                           delta = -delta;
                        }
                     } else {
                        delta = 0;
                     }

                     int verticalDelta;
                     if (layoutManager.canScrollVertically()) {
                        verticalDelta = this.computeDistanceForFling(layoutManager, this.getVerticalHelper(layoutManager), 0, velocityY);
                        if (vector.y < 0.0F) {
                           verticalDelta = -verticalDelta;
                        }
                     } else {
                        verticalDelta = 0;
                     }

                     // When the manager scrolls vertically, the vertical count is used and
                     // replaces any horizontal one.
                     if (layoutManager.canScrollVertically()) {
                        delta = verticalDelta;
                     }

                     // A zero count gives -1. Otherwise the target is clamped to 0..itemCount-1:
                     // snap 5 with -8 gives 0, and with 7 in a list of 10 gives 9.
                     if (delta != 0) {
                        int target = snapPosition + delta;
                        int clamped = 0;
                        if (target >= 0) {
                           clamped = target;
                        }

                        if (clamped >= itemCount) {
                           return lastPosition;
                        }

                        return clamped;
                     }
                  }
               }
            }
         }
      }

      return -1;
   }

   public final OrientationHelper getVerticalHelper(LayoutManager layoutManager) {
      OrientationHelper helper = this.verticalHelper;
      // Rebuilt when none is cached or the cached one belongs to another layout manager; the
      // horizontal helper below follows the same rule.
      if (helper != null && helper.getLayoutManager() == layoutManager) {
         return helper;
      }

      return this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
   }

   public final OrientationHelper getHorizontalHelper(LayoutManager layoutManager) {
      OrientationHelper helper = this.horizontalHelper;
      if (helper != null && helper.getLayoutManager() == layoutManager) {
         return helper;
      }

      return this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
   }

   public final int computeDistanceForFling(LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
      // Flings from 0 with no bounds, so the final X and Y are the pixels the fling would travel.
      this.scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
      int[] distances = new int[]{this.scroller.getFinalX(), this.scroller.getFinalY()};
      int childCount = layoutManager.getChildCount();
      float distancePerChild = 1.0F;
      if (childCount != 0) {
         View firstView = null;
         int maxPosition = Integer.MIN_VALUE;
         int minPosition = Integer.MAX_VALUE;
         View lastView = null;

         // Finds the attached children with the lowest and highest adapter positions, skipping
         // those without a position.
         for (int i = 0; i < childCount; ++i) {
            View child = layoutManager.getChildAt(i);
            int position = layoutManager.getPosition(child);
            if (position != -1) {
               if (position < minPosition) {
                  firstView = child;
                  minPosition = position;
               }

               if (position > maxPosition) {
                  lastView = child;
                  maxPosition = position;
               }
            }
         }

         if (firstView != null && lastView != null) {
            int start = Math.min(helper.getDecoratedStart(firstView), helper.getDecoratedStart(lastView));
            int span = Math.max(helper.getDecoratedEnd(firstView), helper.getDecoratedEnd(lastView)) - start;
            if (span != 0) {
               // Average pixels per item over the shown range: positions 3 to 7 spanning 440 px
               // give 88.
               distancePerChild = (float)span * 1.0F / (float)(maxPosition - minPosition + 1);
            }
         }
      }

      if (distancePerChild <= 0.0F) {
         return 0;
      } else {
         int distance = distances[0];
         // The axis with the larger travel is used; on a tie the Y distance wins.
         if (Math.abs(distances[0]) <= Math.abs(distances[1])) {
            distance = distances[1];
         }

         // Travel is divided by item size and rounded: 400 px at 88 px per item gives 5 items.
         return Math.round((float)distance / distancePerChild);
      }
   }

   @Override
   public final int[] calculateDistanceToFinalSnap(LayoutManager layoutManager, View targetView) {
      int[] out = new int[2];
      if (layoutManager.canScrollHorizontally()) {
         OrientationHelper helper = this.getHorizontalHelper(layoutManager);
         int start = helper.getDecoratedStart(targetView);
         int halfSize = helper.getDecoratedMeasurement(targetView) / 2;
         int startAfterPadding = helper.getStartAfterPadding();
         // Child centre minus list centre, where a positive value scrolls forward: a 304 px centre
         // against a 300 px middle gives 4. An axis the manager cannot scroll gets 0.
         out[0] = start + halfSize - (startAfterPadding + helper.getTotalSpace() / 2);
      } else {
         out[0] = 0;
      }

      if (layoutManager.canScrollVertically()) {
         OrientationHelper helper = this.getVerticalHelper(layoutManager);
         int start = helper.getDecoratedStart(targetView);
         int halfSize = helper.getDecoratedMeasurement(targetView) / 2;
         int startAfterPadding = helper.getStartAfterPadding();
         out[1] = start + halfSize - (startAfterPadding + helper.getTotalSpace() / 2);
         return out;
      } else {
         out[1] = 0;
         return out;
      }
   }
}
