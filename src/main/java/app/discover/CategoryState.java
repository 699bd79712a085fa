/*
 * Saved state of one category page; TopicFeedPage copies it back on construction, with featured
 * becoming topics, finished becoming reachedEnd and extras holding RecyclerView state.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;

public final class CategoryState {
  public ArrayList featured;
  public ArrayList tags;
  public ArrayList categories;
  public String loadingText;
  public String emptyText;
  public String sortOrder;
  public int page;
  public boolean refreshable;
  public boolean showEmptyHint;
  public ArrayList hiddenIds;
  public boolean showPinned;
  public boolean finished;
  public Bundle extras;
}
