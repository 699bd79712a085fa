package match;

import android.util.Base64;

import link.Link;

import java.nio.charset.StandardCharsets;

/**
 * A share link a Link type found in plain text: start and end cover the whole shared text, value is
 * the link itself. replacement() gives the markup LinkParser.parse reads back.
 */
public final class LinkMatch {
   public final int start;
   public final int end;
   public final String text;
   public final String value;
   public final Link link;
   public final String title;

   public LinkMatch(int start, int end, String text, String value, Link link, String title) {
      this.start = start;
      this.end = end;
      this.text = text;
      this.value = value;
      this.link = link;
      this.title = normalizeTitle(title);
   }

   /**
    * "[NameLink=value]", with "|title64=" and the title in Base64 (URL_SAFE|NO_WRAP) when there is
    * one.
    */
   public final String replacement() {
      StringBuilder builder = new StringBuilder();
      builder.append('[').append(link.getLinkName()).append('=').append(value);
      if (title != null) {
         builder.append("|title64=").append(Base64.encodeToString(title.getBytes(StandardCharsets.UTF_8), 10));
      }
      return builder.append(']').toString();
   }

   /**
    * Trims the title; a null or blank title gives null.
    */
   public static String normalizeTitle(String title) {
      if (title == null) {
         return null;
      }
      String trimmed = title.trim();
      return trimmed.isEmpty() ? null : trimmed;
   }
}
