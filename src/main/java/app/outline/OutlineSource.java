package app.outline;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;

/**
 * A view that keeps the outline it is clipped to; RoundOutlineProvider copies it, and leaves the
 * outline alone while none is set.
 */
public abstract class OutlineSource extends View {
    public Outline lazyValue;

    public OutlineSource(Context context) {
        super(context);
    }
}
