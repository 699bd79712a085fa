/*
 * Draws its children shifted vertically by offset pixels without changing their layout bounds;
 * setOffset redraws only when the value actually changes.
 */
package app.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

public final class OffsetFrameLayout extends FrameLayout {
  public float offset;

  public OffsetFrameLayout(Context context) {
    super(context);
  }

  public final void setOffset(float offset) {
    if (this.offset == offset) return;
    this.offset = offset;
    invalidate();
  }

  @Override
  public final void dispatchDraw(Canvas canvas) {
    canvas.getClass();
    int save = canvas.save();
    // The translate sits inside a save/restore pair, so the shift applies only to the children and
    // the canvas returns to its earlier state.
    canvas.translate(0f, offset);
    super.dispatchDraw(canvas);
    canvas.restoreToCount(save);
  }
}
