/*
 * Serves pre-built views from a list by position, with the item count equal to the list's size.
 * Both modes behave identically.
 */
package app.activity;

import containers.ItemViewProvider;

import android.view.View;

import java.util.List;

public final class ViewListPagerAdapter implements ItemViewProvider {
   public final byte mode;
   public final List views;

   public ViewListPagerAdapter(List views, byte mode) {
      this.mode = mode;
      this.views = views;
   }

   @Override
   public int getItemCount() {
      switch (this.mode) {
         case 0:
            return this.views.size();
         default:
            return this.views.size();
      }
   }

   @Override
   public View getView(int position) {
      switch (this.mode) {
         case 0:
            // position must lie within 0 to size - 1, and every element must be a View, or the
            // cast throws.
            return (View)this.views.get(position);
         default:
            return (View)this.views.get(position);
      }
   }
}
