/*
 * Contract that each link type implements: tag name, icon, display title, free-text resolution,
 * raw-value check and opening.
 */
package link;

import android.content.Context;


public interface Link {
   String getLinkName();

   int getIconResId();

   String getTitle();

   match.LinkMatch resolve(String text);

   boolean matches(String raw);

   void open(Context context, String raw);
}
