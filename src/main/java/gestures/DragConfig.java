package gestures;

// How a drag is started: the touch slop it needs before it counts as a drag.
public final class DragConfig {
   public final float touchSlop;

   public DragConfig(float touchSlop) {
      this.touchSlop = touchSlop;
   }
}
