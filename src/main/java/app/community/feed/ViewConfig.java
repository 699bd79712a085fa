/*
 * Mutable set of display settings for a view: a size, three colors, seven state flags and
 * placeholder text.
 */
package app.community.feed;

public final class ViewConfig {
   public int width;
   public int height;
   public int color;
   public int secondaryColor;
   public int accentColor;
   public boolean checked;
   public boolean enabled;
   public boolean selected;
   public boolean visible;
   public boolean clickable;
   public boolean expanded;
   public boolean loading;
   public String placeholder;

   /**
    * Colors start from the gray, dark-gray and pink TopicTags constants. Width and height stay
    * zero, only visible starts true, and the placeholder starts empty rather than null.
    */
   public ViewConfig() {
      this.color = TopicTags.COLOR_GRAY;
      this.secondaryColor = TopicTags.COLOR_DARK_GRAY;
      this.accentColor = TopicTags.COLOR_PINK;
      this.checked = false;
      this.enabled = false;
      this.selected = false;
      this.visible = true;
      this.clickable = false;
      this.expanded = false;
      this.loading = false;
      this.placeholder = "";
   }
}
