/*
 * One recognised link in a text: its start and end offsets, raw value, link type, and an optional
 * title normalised through match.LinkMatch.
 */
package link;


public final class LinkMatch {
   public final int end;
   public final Link link;
   public final String raw;
   public final int start;
   public final String title;

   public LinkMatch(int start, int end, String raw, Link link, String title) {
      this.start = start;
      this.end = end;
      this.raw = raw;
      this.link = link;
      this.title = match.LinkMatch.normalizeTitle(title);
   }

   /**
    * When no title is left after normalisation, returns the link type's title alone; otherwise
    * returns the type title and the match title joined by " - ".
    */
   public final String getDisplayText() {
      String title = this.title;
      Link link = this.link;
      if (title == null) {
         return link.getTitle();
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(link.getTitle());
         builder.append(" - ");
         builder.append(title);
         return builder.toString();
      }
   }
}
