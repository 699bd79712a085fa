/*
 * Mutable holder for a list screen's saved state: items, selected ids, query, page, refreshing,
 * dirty and has-more flags, and two Bundles.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;

public final class ListState {
   public boolean dirty;
   public final ArrayList items;
   public boolean isRefreshing;
   public String query;
   public final ArrayList selectedIds;
   public boolean hasMore;
   public Bundle extras;
   public Bundle arguments;
   public int page;

   public ListState() {
      this.items = new ArrayList<>();
      this.selectedIds = new ArrayList<>();
   }
}
