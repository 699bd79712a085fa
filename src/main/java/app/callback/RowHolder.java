/*
 * Groups a row's LinearLayout with its row index and order, which are fixed at construction, and a
 * label that stays reassignable.
 */
package app.callback;

import android.widget.LinearLayout;

public final class RowHolder {
        public final LinearLayout container;
        public final int rowIndex;
        public final int order;
        public String label;

        public RowHolder(LinearLayout container, int rowIndex,
                  int order, String label) {
            this.container = container;
            this.rowIndex = rowIndex;
            this.order = order;
            this.label = label;
        }
    }
