package app.widget;

import android.view.View;

/**
 * Posted by app.login.LayoutChangeListener (kind 15) for a ColorPickerUtils block. Kind 1 runs
 * after expanded flipped: the anchor is laid out again, so the block's views take the other
 * arrangement. Kind 2 runs after a width change while the block stays inline: second and third,
 * which sit side by side, are laid out again for the new width.
 * (Kept apart from app.camera.quirks.ColorSwatchClickListener, an interface of another shape.)
 */
public final class ColorSwatchClickListener implements Runnable {
    public final ColorPickerUtils helper;
    public final byte kind;

    public ColorSwatchClickListener(ColorPickerUtils helper, byte kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                relayout(helper.anchor);
                break;
            default:
                relayout(helper.second);
                relayout(helper.third);
                break;
        }
    }

    /** A view that is gone (null) is skipped. */
    public static void relayout(View view) {
        if (view != null) {
            view.requestLayout();
        }
    }
}
