/*
 * Immutable holder for a single label string.
 */
package link;

public final class LinkLabel {
   public final String text;

   public LinkLabel(String text) {
      this.text = text;
   }
}
