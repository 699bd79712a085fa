/*
 * Pinch handler shared by two views: mode 0 zooms the camera behind a ViewfinderView, and any
 * other mode scales the image inside an ImageCropView. For the camera, onScaleBegin copies the
 * current zoom ratio into viewfinder.zoomLevel. Each onScale then multiplies zoomLevel by the
 * gesture factor, clamps it to the camera's range and sends it to CameraControl; without a camera
 * or a zoom state both methods return false. For the crop view, onScale keeps currentScale between
 * minScale and maxScale and scales imageMatrix around the gesture focus, and onScaleEnd calls
 * constrainImageToCrop once more.
 */
package qrcode;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.ZoomState;

import image.crop.ImageCropView;

public final class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
   // 0: camera zoom on a ViewfinderView, 1: image scaling on an ImageCropView
   public final byte mode;
   public final View view;

   public ZoomListener(View view, byte mode) {
      super();
      this.mode = mode;
      this.view = view;
   }

   @Override
   public final boolean onScale(ScaleGestureDetector detector) {
      byte mode = this.mode;
      boolean handled = true;
      View target = this.view;
      switch(mode) {
      case 0: {
         ViewfinderView viewfinder = (ViewfinderView)target;
         Camera entry = viewfinder.surfaceCallback;
         ZoomState zoomState;
         // When surfaceCallback is null there is no camera to query, so the gesture is reported as
         // unhandled.
         if (entry == null) {
            zoomState = null;
         } else {
            zoomState = entry.getCameraInfo().getZoomState().getValue();
         }

         if (zoomState == null) {
            handled = false;
         } else {
            float zoomLevel = viewfinder.zoomLevel;
            float scaled = detector.getScaleFactor() * zoomLevel;
            float minZoom = zoomState.getMinZoomRatio();
            float maxZoom = zoomState.getMaxZoomRatio();
            // A non-finite product falls back to the minimum ratio. With zoomLevel 2, a factor of
            // 1.5 and a range of 1 to 8 the new level is 3, while a factor of 5 would clamp to 8.
            viewfinder.zoomLevel = Float.isFinite(scaled) ? Math.max(minZoom, Math.min(maxZoom, scaled)) : minZoom;
            CameraControl control = viewfinder.surfaceCallback.getCameraControl();
            float newZoom = viewfinder.zoomLevel;
            control.setZoomRatio(newZoom);
         }

         return handled;
      }
      default: {
         float scaleFactor = detector.getScaleFactor();
         ImageCropView cropView = (ImageCropView)target;
         Matrix matrix = cropView.imageMatrix;
         float currentScale = cropView.currentScale;
         float newScale = currentScale * scaleFactor;
         float bound = cropView.minScale;
         // Keep the resulting scale between minScale and maxScale
         if (!(newScale < bound)) {
            bound = cropView.maxScale;
            if (newScale > bound) {
               scaleFactor = bound / currentScale;
            }
         } else {
            // With currentScale 1.2, a factor of 0.5 and minScale 1, newScale 0.6 is below the
            // bound, so the factor becomes 1 / 1.2 and the scale lands exactly on 1.
            scaleFactor = bound / currentScale;
         }

         cropView.currentScale = currentScale * scaleFactor;
         // Scaling about the focus point keeps the spot between the fingers in place; the matrix
         // reaches the view only after constrainImageToCrop has run.
         matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
         cropView.constrainImageToCrop();
         cropView.setImageMatrix(matrix);
         return true;
      }
      }
   }

   @Override
   public final boolean onScaleBegin(ScaleGestureDetector detector) {
      byte mode = this.mode;
      boolean handled = true;
      switch(mode) {
      case 0: {
         ViewfinderView viewfinder = (ViewfinderView)this.view;
         Camera entry = viewfinder.surfaceCallback;
         ZoomState zoomState;
         if (entry == null) {
            zoomState = null;
         } else {
            zoomState = entry.getCameraInfo().getZoomState().getValue();
         }

         if (zoomState == null) {
            handled = false;
         } else {
            // Seeding from the camera's current ratio makes each gesture continue from the real
            // zoom rather than from an older zoomLevel.
            viewfinder.zoomLevel = zoomState.getZoomRatio();
         }

         // Returning false tells the detector not to continue this gesture, so onScale is not
         // called for it.
         return handled;
      }
      default:
         return true;
      }
   }

   @Override
   public void onScaleEnd(ScaleGestureDetector detector) {
      switch(this.mode) {
      // After a crop-view gesture ends, the image is constrained once more; the camera mode needs
      // no extra step.
      case 1:
         ((ImageCropView)this.view).constrainImageToCrop();
         break;
      default:
         super.onScaleEnd(detector);
      }

   }
}
