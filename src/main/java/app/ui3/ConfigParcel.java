/*
 * Holds fourteen public string fields and flattens them into a Parcel as one headed object, each
 * field tagged with an id from 2 to 15. CREATOR is the Parcelable.Creator the platform uses to
 * rebuild instances.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel.BaseParcelable;
import app.ui2.ParcelWriter;

public final class ConfigParcel extends BaseParcelable {
   public static final Parcelable.Creator<ConfigParcel> CREATOR = new BitmapUtils((byte)27);
   public String title;
   public String subtitle;
   public String accentColor;
   public String caption;
   public String pageItems;
   public String extras;
   public String emptyView;
   public String items;
   public String dataSource;
   public String categoryName;
   public String pageKey;
   public String gridAdapter;
   public String actionButton;
   public String hasSavedState;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The int returned here must reach finishObjectHeader after the last field, so every field
      // write has to stay between the two calls. The flags argument is not used.
      int header = ParcelWriter.beginObjectHeader(parcel, 20293);
      ParcelWriter.writeString(parcel, 2, this.title);
      // Ids follow this write order, not field declaration order: accentColor takes 3 ahead of
      // subtitle's 4, and pageItems takes 5 ahead of caption's 6.
      ParcelWriter.writeString(parcel, 3, this.accentColor);
      ParcelWriter.writeString(parcel, 4, this.subtitle);
      ParcelWriter.writeString(parcel, 5, this.pageItems);
      ParcelWriter.writeString(parcel, 6, this.caption);
      ParcelWriter.writeString(parcel, 7, this.extras);
      ParcelWriter.writeString(parcel, 8, this.emptyView);
      ParcelWriter.writeString(parcel, 9, this.items);
      ParcelWriter.writeString(parcel, 10, this.dataSource);
      ParcelWriter.writeString(parcel, 11, this.categoryName);
      ParcelWriter.writeString(parcel, 12, this.pageKey);
      ParcelWriter.writeString(parcel, 13, this.gridAdapter);
      ParcelWriter.writeString(parcel, 14, this.actionButton);
      ParcelWriter.writeString(parcel, 15, this.hasSavedState);
      ParcelWriter.finishObjectHeader(parcel, header);
   }
}
