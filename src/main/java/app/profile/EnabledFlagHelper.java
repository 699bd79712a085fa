/*
 * Drag callback for an AppBarLayout behaviour whose canDrag returns true for every kind, so this
 * callback never blocks dragging the bar.
 */
package app.profile;

import com.google.android.material.appbar.AppBarLayout;

public final class EnabledFlagHelper extends AppBarLayout.Behavior.DragCallback {
    public final byte kind;

    public EnabledFlagHelper(byte b) {
        super();
        this.kind = b;
    }

    @Override
    public final boolean canDrag(AppBarLayout appBarLayout) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
