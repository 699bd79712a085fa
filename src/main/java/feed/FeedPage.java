/*
 * A value type: two pages are equal when section, position and content all match. Content is
 * compared with Objects.equals, so two null contents match.
 */
package feed;

import java.util.Objects;

// A piece of a feed at a section and position, with its content.
public final class FeedPage {
   public final int section;
   public final int position;
   public final Object content;

   public FeedPage(int section, int position, Object content) {
      this.section = section;
      this.position = position;
      this.content = content;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof FeedPage)) {
         return false;
      }
      FeedPage page = (FeedPage) other;
      return section == page.section && position == page.position && Objects.equals(content, page.content);
   }

   @Override
   public int hashCode() {
      // Hashes the same three fields that equals compares, so equal pages share a hash code and
      // work as map keys.
      return Objects.hash(section, position, content);
   }
}
