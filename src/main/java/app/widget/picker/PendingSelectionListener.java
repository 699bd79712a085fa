/*
 * Ends the freeze that setValues puts on a ValuePickerView: on the list's next layout, it clears
 * isSuppressed and recomputes the selection if its version is current.
 */
package app.widget.picker;

import android.view.View;

public final class PendingSelectionListener implements View.OnLayoutChangeListener {
   public final int expectedVersion;
   public final ValuePickerView picker;

   public PendingSelectionListener(int expectedVersion, ValuePickerView picker) {
      this.expectedVersion = expectedVersion;
      this.picker = picker;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      // Removed first, so it fires once even when stale: with versions 3 and 4 pending, the one
      // holding 3 only removes itself.
      view.removeOnLayoutChangeListener(this);
      ValuePickerView picker = this.picker;
      int changeCount = picker.changeCount;
      // Only the listener of the latest setValues call re-enables selection updates.
      if (this.expectedVersion == changeCount) {
         picker.isSuppressed = false;
         picker.updateSelection();
      }

   }
}
