package app.sheet;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

/**
 * Keeps the sheet above the keyboard while the keyboard slides (API 30 and above): each frame of
 * an IME animation moves the container at once, and the end applies the settled insets.
 */
public final class InsetsAnimCallback extends WindowInsetsAnimation.Callback {
    public final BottomSheetDialog owner;

    public InsetsAnimCallback(BottomSheetDialog owner) {
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.owner = owner;
    }

    @Override
    public final WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> runningAnimations) {
        for (WindowInsetsAnimation animation : runningAnimations) {
            if ((animation.getTypeMask() & WindowInsets.Type.ime()) != 0) {
                this.owner.applyInsets(insets, true);
                break;
            }
        }
        return insets;
    }

    @Override
    public final void onEnd(WindowInsetsAnimation animation) {
        View root = this.owner.rootView;
        if (root != null && (animation.getTypeMask() & WindowInsets.Type.ime()) != 0) {
            this.owner.applyInsets(root.getRootWindowInsets(), true);
        }
    }
}
