/*
 * Applies window insets to a scrolling content view and the app bar above it. The content view
 * gets all four inset margins, with offset added to the top. The app bar gets the left, top and
 * right insets and a zero bottom margin. Both modes apply the same margins.
 */
package qrcode;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.graphics.Insets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoSubmissionActivity;

import java.util.function.Consumer;

public final class MarginConsumer implements Consumer {
   public final byte mode;
   public final NestedScrollView view;
   public final AppBarLayout sibling;
   public final int offset;

   public MarginConsumer(NestedScrollView view, AppBarLayout sibling, int offset, byte mode) {
      this.mode = mode;
      this.view = view;
      this.sibling = sibling;
      this.offset = offset;
   }

   @Override
   public final void accept(Object t) {
      byte mode = this.mode;
      int offset = this.offset;
      View sibling = this.sibling;
      View view = this.view;
      // t must be an androidx Insets; any other type throws ClassCastException.
      Insets insets = (Insets)t;
      ViewGroup.MarginLayoutParams params;
      switch(mode) {
      case 0: {
         int flag = QrProfileCardActivity.DEFAULT_FLAG;
         // Both layout params are cast to CoordinatorLayout.LayoutParams, so both views must be
         // direct children of a CoordinatorLayout.
         params = (CoordinatorLayout.LayoutParams)view.getLayoutParams();
         // With an inset top of 24 and an offset of 56, the content view's top margin is 80 while
         // the app bar's is 24.
         params.setMargins(insets.left, insets.top + offset, insets.right, insets.bottom);
         // setLayoutParams is called again so the changed margins take effect in a new layout
         // pass.
         view.setLayoutParams(params);
         params = (CoordinatorLayout.LayoutParams)sibling.getLayoutParams();
         params.setMargins(insets.left, insets.top, insets.right, 0);
         sibling.setLayoutParams(params);
         break;
      }
      default: {
         int frame = PhotoSubmissionActivity.contentFrame;
         params = (CoordinatorLayout.LayoutParams)view.getLayoutParams();
         params.setMargins(insets.left, insets.top + offset, insets.right, insets.bottom);
         view.setLayoutParams(params);
         params = (CoordinatorLayout.LayoutParams)sibling.getLayoutParams();
         params.setMargins(insets.left, insets.top, insets.right, 0);
         sibling.setLayoutParams(params);
      }
      }

   }
}
