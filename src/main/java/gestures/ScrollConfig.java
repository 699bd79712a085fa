package gestures;

import app.notifications.DragAxis;

// The axis a scrollable scrolls along.
public final class ScrollConfig {
   public final DragAxis orientation;

   public ScrollConfig(DragAxis orientation) {
      this.orientation = orientation;
   }
}
