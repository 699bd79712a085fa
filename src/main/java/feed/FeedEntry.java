/*
 * Holds one immutable text style. The constructor takes every field plus defaultsMask, and each
 * set bit in the mask replaces the matching argument with 0 or null. The bits run from 1 for color
 * up to 8192 for shadow, one per field in declaration order.
 */
package feed;

// The style of a feed entry. Fields whose bit is set in defaultsMask keep their defaults (0, null).
public final class FeedEntry {
   public final long color;
   public final long fontSize;
   public final Object fontWeight;
   public final Object fontStyle;
   public final Object fontSynthesis;
   public final Object fontFamily;
   public final String fontFeatureSettings;
   public final long letterSpacing;
   public final Object baselineShift;
   public final Object textGeometricTransform;
   public final Object localeList;
   public final long background;
   public final Object textDecoration;
   public final Object shadow;

   public FeedEntry(long color, long fontSize, Object fontWeight, Object fontStyle, Object fontSynthesis,
         Object fontFamily, String fontFeatureSettings, long letterSpacing, Object baselineShift,
         Object textGeometricTransform, Object localeList, long background, Object textDecoration, Object shadow,
         int defaultsMask) {
      // Example: defaultsMask 3 (bits 1 and 2) makes color and fontSize 0, while fontWeight and
      // every later field keep their arguments.
      this.color = (defaultsMask & 1) != 0 ? 0L : color;
      this.fontSize = (defaultsMask & 2) != 0 ? 0L : fontSize;
      this.fontWeight = (defaultsMask & 4) != 0 ? null : fontWeight;
      this.fontStyle = (defaultsMask & 8) != 0 ? null : fontStyle;
      this.fontSynthesis = (defaultsMask & 16) != 0 ? null : fontSynthesis;
      this.fontFamily = (defaultsMask & 32) != 0 ? null : fontFamily;
      this.fontFeatureSettings = (defaultsMask & 64) != 0 ? null : fontFeatureSettings;
      this.letterSpacing = (defaultsMask & 128) != 0 ? 0L : letterSpacing;
      this.baselineShift = (defaultsMask & 256) != 0 ? null : baselineShift;
      this.textGeometricTransform = (defaultsMask & 512) != 0 ? null : textGeometricTransform;
      this.localeList = (defaultsMask & 1024) != 0 ? null : localeList;
      // Long fields (color, fontSize, letterSpacing, background) default to 0L and object fields
      // to null; a mask of 16383 resets all fourteen.
      this.background = (defaultsMask & 2048) != 0 ? 0L : background;
      this.textDecoration = (defaultsMask & 4096) != 0 ? null : textDecoration;
      // Bits above 8192 select no field and are ignored.
      this.shadow = (defaultsMask & 8192) != 0 ? null : shadow;
   }
}
