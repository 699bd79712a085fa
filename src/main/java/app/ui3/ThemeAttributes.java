/*
 * Reads boolean and int attributes from a Context's theme and returns the caller's default when
 * the attribute is absent or of another type.
 */
package app.ui3;

import android.content.Context;
import android.util.TypedValue;

public abstract class ThemeAttributes {
   public static boolean getThemeBoolean(Context context, int attr, boolean defaultValue) {
      TypedValue value = resolveThemeAttr(context, attr);
      // 18 is TypedValue.TYPE_INT_BOOLEAN
      if (value != null && value.type == 18) {
         boolean result;
         // Any nonzero data counts as true.
         if (value.data != 0) {
            result = true;
         } else {
            result = false;
         }

         defaultValue = result;
      }

      return defaultValue;
   }

   public static int getThemeInt(Context context, int attr, int defaultValue) {
      TypedValue value = resolveThemeAttr(context, attr);
      // 16 is TypedValue.TYPE_INT_DEC
      if (value != null && value.type == 16) {
         defaultValue = value.data;
      }

      return defaultValue;
   }

   public static TypedValue resolveThemeAttr(Context context, int attr) {
      TypedValue value = new TypedValue();
      // Passing true follows references to the final value. A false result means the theme lacks
      // the attribute, which this method reports as null.
      if (context.getTheme().resolveAttribute(attr, value, true)) {
         return value;
      } else {
         return null;
      }
   }
}
