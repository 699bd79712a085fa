package app.community.callbacks;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.camera.viewfinder.core.TransformationInfo;

import app.preview.ScaleType;
import app.preview.ViewMode;
import app.preview.session.SessionController;

/**
 * The view a viewfinder fills with the camera picture. Each surface request gets a session of the
 * requested mode (a SurfaceView of its own, or a TextureView drawn in the view tree), which adds its
 * view here.
 */
public final class PreviewImageView extends FrameLayout {
    public final PreviewState state = new PreviewState();
    public ViewMode requestedMode = ViewMode.EXTERNAL;
    public ViewMode mode;
    public SessionController sessionController;

    public PreviewImageView(Context context) {
        super(context);
    }

    public void setScaleType(ScaleType scaleType) {
        state.scaleType = scaleType;
        // A session already showing a picture fits it again with the new scale type.
        if (sessionController != null && state.size != null) {
            sessionController.finish();
        }
    }

    /** Keeps the camera's transformation of the picture and lays the view out again. */
    public void setTransformationInfo(TransformationInfo info) {
        state.transformationInfo = info;
        requestLayout();
    }

    /** Drops the previous session's view, so the next session starts on an empty frame. */
    public void reset() {
        removeAllViews();
    }
}
