package app.community.callbacks;

import android.util.Size;

import androidx.camera.viewfinder.core.TransformationInfo;

import app.preview.ScaleType;

/**
 * What a viewfinder knows about the picture it shows: the size of the surface the camera fills, and
 * how that picture is fitted into the view.
 */
public final class PreviewState {
    public Size size;
    public ScaleType scaleType = ScaleType.FILL_CENTER;
    /** The camera's rotation, mirroring and crop for the picture, as the last surface request gave them. */
    public TransformationInfo transformationInfo;
}
