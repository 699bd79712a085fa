package app.activity;

import a4982.a7855_2;

/**
 * Keeps the item view typed so it can be reached without a cast.
 */
public final class PhotoCardFrame extends a7855_2 {
   public final PhotoActivityItemView itemView;

   public PhotoCardFrame(PhotoActivityItemView itemView) {
      super(itemView);
      this.itemView = itemView;
   }
}
