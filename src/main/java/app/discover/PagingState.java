/*
 * Mutable holder for a list of entries with offset, limit and total counts.
 */
package app.discover;

import java.util.ArrayList;

public final class PagingState {
   public ArrayList entries;
   public int limit;
   public int offset;
   public int total;
}
