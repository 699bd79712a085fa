/*
 * Holder for search history, a keyword, an active flag and an argument Bundle.
 */
package app.discover;

import android.os.Bundle;

import java.util.ArrayList;

public final class SearchState {
   public final ArrayList history = new ArrayList<>();
   public boolean active;
   public Bundle args;
   public String keyword;
}
