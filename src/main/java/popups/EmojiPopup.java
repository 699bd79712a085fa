package popups;

import android.widget.PopupWindow;

// The emoji picker shown over the keyboard area.
public class EmojiPopup {
   public final PopupWindow window;
   public boolean expanded;

   public EmojiPopup(PopupWindow window) {
      this.window = window;
   }

   public boolean isExpanded() {
      return expanded && window.isShowing();
   }

   public void dismiss() {
      expanded = false;
      window.dismiss();
   }
}
