/*
 * Holds one photo activity row for a RecyclerView, keeping the typed item view for binding.
 */
package app.activity;

import androidx.recyclerview.widget.RecyclerView;

public final class PhotoCardFrame extends RecyclerView.ViewHolder {
   public final PhotoActivityItemView itemView;

   public PhotoCardFrame(PhotoActivityItemView itemView) {
      super(itemView);
      this.itemView = itemView;
   }
}
