package app.pager;

// Set as a view's tag when the view sizes itself: applyWidth() re-applies its width.
public interface WidthBinder {
   void applyWidth();
}
