package app.community.callbacks;

import android.view.View;

import app.preview.ScaleType;

/**
 * Fits a session's view to its viewfinder. The view is laid out over the whole frame, so it
 * stretches the picture; FILL_CENTER scales it back to the picture's own aspect, large enough to
 * cover the frame, cropped around the centre.
 */
final class FitTransform {
    private FitTransform() {
    }

    static void apply(View view, View parent, PreviewState state) {
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        if (view == null || state.size == null || state.scaleType != ScaleType.FILL_CENTER
                || parentWidth == 0 || parentHeight == 0) {
            return;
        }
        float pw = parentWidth;
        float ph = parentHeight;
        float sw = state.size.getWidth();
        float sh = state.size.getHeight();
        // A landscape camera picture on a portrait frame is shown turned, so its sides swap.
        if ((pw < ph) != (sw < sh)) {
            float t = sw;
            sw = sh;
            sh = t;
        }
        float scale = Math.max(pw / sw, ph / sh);
        view.setScaleX(sw * scale / pw);
        view.setScaleY(sh * scale / ph);
    }
}
