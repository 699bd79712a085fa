/*
 * Supplies ContainerAdapter with views and a count, plus an optional per-item margin and id.
 */
package containers;

import android.view.View;

public interface ItemViewProvider {
  View getView(int index);

  int getItemCount();

  default int getItemMarginStart(int index) {
    // Integer.MIN_VALUE tells the adapter to use its default margin.
    return Integer.MIN_VALUE;
  }

  default long getItemId(int index) {
    return -1L;
  }
}
