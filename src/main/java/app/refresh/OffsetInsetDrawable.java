/*
 * Wraps a drawable with the same inset on both ends of one axis.
 */
package app.refresh;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class OffsetInsetDrawable extends InsetDrawable {
  public final int inset;

  public OffsetInsetDrawable(Drawable drawable, int inset, boolean horizontal) {
    // With horizontal true the inset goes on left and right, otherwise on top and bottom; for
    // example, inset 8 horizontal gives 8,0,8,0.
    super(drawable, horizontal ? inset : 0, horizontal ? 0 : inset, horizontal ? inset : 0, horizontal ? 0 : inset);
    this.inset = inset;
  }
}
