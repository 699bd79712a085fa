package app.glass;

import app.physics.DragListener;

/** Re-syncs the bar's deformation target on every update. */
public final class BarCallback implements DragListener {
    public final byte kind;

    public final LiquidGlassLayout glassBar;

    public BarCallback(LiquidGlassLayout glassBar, byte kind) {
        this.kind = kind;
        this.glassBar = glassBar;
    }

    /**
     * Every kind and every position does the same resync. x and y are unused.
     */
    @Override
    public final void onDrag(float x, float y) {
        switch (kind) {
            case 0:
                glassBar.syncDeformationTarget();
                break;
            default:
                glassBar.syncDeformationTarget();
                break;
        }
    }
}
