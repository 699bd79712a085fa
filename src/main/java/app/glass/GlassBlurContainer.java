/*
 * Stacks a blur layer and a tint overlay under any content added later. The blur view renders the
 * captured source view, the overlay tints it, and callers place their own children from
 * getContentStartIndex onward.
 */
package app.glass;

import app.base.BaseActivity;
import app.imageviewer.pager.OutlineProvider;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

public final class GlassBlurContainer extends FrameLayout {
    public float cornerRadius;
    public boolean blurEnabled = true;
    public final LiquidGlassView blurView;
    public final View overlayView;

    public GlassBlurContainer(BaseActivity activity) {
        super(activity, null, 0);
        // FrameLayout skips drawing by default, so this makes sure this view's own draw pass runs.
        setWillNotDraw(false);

        blurView = new LiquidGlassView(activity);
        blurView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        blurView.setClickable(false);
        blurView.setGaussianBlurOnly(true);
        // Blur is added first and the overlay second, so the overlay draws on top. This order is
        // why content starts at child index 2.
        addView(blurView);

        overlayView = new View(activity);
        overlayView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayView.setClickable(false);
        overlayView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        addView(overlayView);
    }

    public void setCaptureSourceView(View sourceView) {
        // The container registers itself as the excluded view before naming the source.
        blurView.setExcludeView(this);
        blurView.setCaptureSourceView(sourceView);
    }

    public void setBlurRadiusPx(float radiusPx) {
        blurView.setBlurRadiusPx(radiusPx);
    }

    public void setCornerRadiusPx(float radiusPx) {
        // Negative radii become 0 before they reach the blur view and the outline.
        cornerRadius = Math.max(0f, radiusPx);
        blurView.setRadiusPx(cornerRadius);
        setOutlineProvider(new OutlineProvider(this, (byte) 3));
        invalidateOutline();
    }

    public void setOverlayColor(int color) {
        overlayView.setBackgroundColor(color);
    }

    public void setBlurEnabled(boolean enabled) {
        // Blur stays off when LiquidGlassView.isAtLeastS() is false, whatever the caller asks for,
        // and a disabled blur view is GONE.
        blurEnabled = enabled && LiquidGlassView.isAtLeastS();
        blurView.setVisibility(blurEnabled ? VISIBLE : GONE);
        if (blurEnabled) {
            blurView.addPreDrawListener();
            blurView.updateCapture(true);
        } else {
            blurView.removePreDrawListener();
        }
    }

    public void setBlurAutoUpdate(boolean enabled) {
        // Auto-update only toggles the pre-draw listener while blur is enabled, so it cannot
        // switch capturing back on after setBlurEnabled(false).
        if (!blurEnabled) {
            return;
        }
        if (enabled) {
            blurView.addPreDrawListener();
            blurView.updateCapture(true);
        } else {
            blurView.removePreDrawListener();
        }
    }

    /** Index of the first content child, after the blur and overlay layers. */
    public int getContentStartIndex() {
        return 2;
    }
}
