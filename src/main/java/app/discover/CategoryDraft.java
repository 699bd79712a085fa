/*
 * Mutable holder for a category's title, description, enabled flag and topic ids.
 */
package app.discover;

import java.util.ArrayList;

public final class CategoryDraft {
  public String title;
  public String description;
  public boolean enabled;
  public ArrayList topicIds;
}
