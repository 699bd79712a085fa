package link;

import android.content.Context;

import entity.LinkEntity;

/**
 * One kind of link: its markup name, icon, title, validation and how it opens.
 */
public interface Link {
   String getLinkName();

   int getIconResId();

   String getTitle();

   LinkEntity resolve(String text);

   boolean matches(String raw);

   void open(Context context, String raw);
}
