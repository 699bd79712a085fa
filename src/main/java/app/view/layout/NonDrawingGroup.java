/*
 * BaseViewGroup that also skips the normal child drawing pass, so children appear only when drawn
 * explicitly through drawChildFromState.
 */
package app.view.layout;

import android.content.Context;
import android.graphics.Canvas;

public final class NonDrawingGroup extends BaseViewGroup {
    @Override
    public final void dispatchDraw(Canvas canvas) {
    }

    @Override
    public final void dispatchGetDisplayList() {
    }

    public NonDrawingGroup(Context context) {
        super(context);
    }
}
