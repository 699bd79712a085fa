/*
 * Returns the title block's height scaled by slideOffset. It is the full height at 0, half at
 * 0.25, and zero from 0.5 upward.
 */
package app.community.detail;

import java.util.function.IntSupplier;

public final class ViewportHeightSupplier implements IntSupplier {
    public final PostDetailOverlay owner;

    public ViewportHeightSupplier(PostDetailOverlay owner) { this.owner = owner; }

    @Override
    public final int getAsInt() {
        float baseHeight = owner.titleBlock.getHeight();
        float progress = Math.max(0.0F, 1.0F - owner.slideOffset * 2.0F);
        return Math.round(baseHeight * progress);
    }
}
