/*
 * ViewGroup with layout switched off. Measuring reports 0 by 0, layout requests and onLayout do
 * nothing, getChildCount reports no children, and invalidation goes no further. Children are drawn
 * through drawChildFromState, which passes the native Canvas behind a Compose canvas to the
 * standard drawChild.
 */
package app.view.layout;

import app.reflect.Internals;
import androidx.compose.ui.graphics.AndroidCanvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class BaseViewGroup extends ViewGroup {
    @Override
    public final void forceLayout() {
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] iArr, Rect rect) {
        // Returning null stops invalidation from travelling further up the view tree.
        return null;
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override
    public final void requestLayout() {
    }

    public final void drawChildFromState(androidx.compose.ui.graphics.Canvas swatch, View view, long j) {
        Canvas c = (Canvas) Internals.getStatic("androidx.compose.ui.graphics.AndroidCanvas_androidKt", "EmptyCanvas");
        // The canvas must be an AndroidCanvas or the cast throws; its native canvas is the one
        // drawn into.
        super.drawChild(((AndroidCanvas) swatch).getInternalCanvas(), view, j);
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onMeasure(int i, int i2) {
        setMeasuredDimension(0, 0);
    }

    @Override
    // android.view.ViewGroup
    public int getChildCount() {
        return 0;
    }

    public BaseViewGroup(Context context) {
        super(context);
    }
}
