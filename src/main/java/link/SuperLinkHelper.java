package link;

import android.text.Editable;

import app.emoji2.StickerEditText;

/**
 * Link state of one StickerEditText: whether links are on, a share text being resolved or offered,
 * and guards so the helper's own edits are not taken for typing.
 */
public final class SuperLinkHelper {
   public final StickerEditText editText;
   public boolean enabled;
   public boolean active;
   public Object activeLink;
   public boolean resolving;
   public boolean pending;
   public String lastKey;
   public boolean busy;
   public boolean suppressWatcher;
   public boolean pendingUpdate;
   public String pendingText;

   public SuperLinkHelper(StickerEditText editText) {
      this.editText = editText;
   }

   /**
    * Deletes a whole link label that the deletion touches: backward characters before a collapsed
    * cursor, forward after it, or the selection. Returns false when no label is touched, so the
    * normal key handling runs.
    */
   public final boolean deleteAroundCursor(int backward, int forward) {
      if (!this.enabled) {
         return false;
      }
      Editable editable = this.editText.getText();
      if (editable == null || editable.length() == 0) {
         return false;
      }
      int start = this.editText.getSelectionStart();
      int end = this.editText.getSelectionEnd();
      if (start < 0 || end < 0) {
         return false;
      }
      int min;
      int max;
      if (start != end) {
         min = Math.min(start, end);
         max = Math.max(start, end);
      } else {
         min = Math.max(0, start - Math.max(0, backward));
         max = Math.min(editable.length(), start + Math.max(0, forward));
      }
      if (min == max) {
         return false;
      }
      int deleteStart = min;
      int deleteEnd = max;
      boolean found = false;
      LinkLabel[] labels = editable.getSpans(min, max, LinkLabel.class);
      for (LinkLabel label : labels) {
         int spanStart = editable.getSpanStart(label);
         int spanEnd = editable.getSpanEnd(label);
         // A label that only touches the range at an edge is not part of the deletion.
         if (spanStart < max && spanEnd > min) {
            deleteStart = Math.min(deleteStart, spanStart);
            deleteEnd = Math.max(deleteEnd, spanEnd);
            editable.removeSpan(label);
            found = true;
         }
      }
      if (!found) {
         return false;
      }
      this.suppressWatcher = true;
      try {
         editable.delete(deleteStart, deleteEnd);
      } finally {
         this.suppressWatcher = false;
      }
      this.editText.setSelection(deleteStart);
      return true;
   }
}
