/*
 * Routes GestureDetector callbacks to one of three targets by the kind byte, casting target to the
 * matching class in each branch, so the kind passed in must match the target's type. Kind 0 runs
 * long-press and single-tap actions and animates double-tap zoom on a ZoomImageView. Kind 1 turns
 * a tap-up position into a CameraX focus-and-metering request. Kind 2 toggles controls on a
 * confirmed single tap and playback on a double tap. Gestures that a kind does not handle fall
 * through to the SimpleOnGestureListener defaults.
 */
package app.imageviewer.pager;

import androidx.camera.core.FocusMeteringAction;
import app.live.player.VideoPlayerView;
import androidx.camera.core.Preview;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.CameraControl;
import app.reflect.Internals;
import java.util.concurrent.TimeUnit;
import Logs.Logger2;
import qrcode.ViewfinderView;
import kotlin.jvm.internal.Ref;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Rational;
import android.util.Size;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.PathInterpolator;

import com.talverex.ui.community.view.video.VideoFullscreenActivity;

/**
 * Gesture listener shared by the zoomable image (kind 0), the camera viewfinder (kind 1)
 * and the fullscreen video screen (kind 2).
 */
public final class MediaGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final byte kind;
    public final KeyEvent.Callback target;

    public MediaGestureListener(KeyEvent.Callback target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // GestureDetector folds this value into what onTouchEvent returns for the down event;
        // kinds 0 and 1 claim it, and other kinds get the default false.
        switch (this.kind) {
            case 1:
                return true;
            case 0:
                return true;
        }
        return super.onDown(event);
    }

    @Override
    public void onLongPress(MotionEvent event) {
        switch (this.kind) {
            case 0:
                ZoomImageView zoomView = (ZoomImageView) this.target;
                // The haptic feedback fires only when a long-press action is set, and that action
                // then runs.
                if (zoomView.pendingTarget != null) {
                    zoomView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    kotlin.jvm.functions.Function0 listener = zoomView.pendingTarget;
                    if (listener != null) {
                        listener.invoke();
                    }
                }
                return;
            default:
                super.onLongPress(event);
                return;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        boolean handled;
        switch (this.kind) {
            case 1:
                break;
            default:
                return super.onSingleTapUp(event);
        }
        // Only kind 1 reaches here. A tap during a pinch is consumed without focusing. Otherwise
        // the tap is mapped from view coordinates into the buffer's crop rect, normalized by the
        // surface resolution and sent as a focus-and-metering action. A missing surface callback,
        // use case, request or transformation info skips focusing but still returns true.
        ViewfinderView view = (ViewfinderView) this.target;
        boolean pinching = view.pinching;
        handled = true;
        if (!pinching) {
            view.performClick();
            float x = event.getX();
            float y = event.getY();
            if (view.surfaceCallback != null) {
                if (view.sessionHolder != null) {
                    if (view.surfaceRequest != null && view.surface != null) {
                        int width = view.getWidth();
                        int height = view.getHeight();
                        SurfaceRequest.TransformationInfo surfaceInfo = view.surface;
                        Rect cropRect = surfaceInfo.getCropRect();
                        int rotation = surfaceInfo.getRotationDegrees();
                        boolean mirrored = surfaceInfo.isMirroring();
                        PointF point = null;
                        // An empty view or crop rect leaves point null, so no focus is requested.
                        if (width > 0 && height > 0 && !cropRect.isEmpty()) {
                            // At 90 or 270 degrees the buffer lies sideways relative to the view,
                            // so the crop's width and height are swapped before they are compared
                            // with the view.
                            int swapped = (rotation == 90 || rotation == 270) ? 1 : 0;
                            float cropW = (swapped != 0) ? (float) cropRect.height() : (float) cropRect.width();
                            float cropH = (swapped != 0) ? (float) cropRect.width() : (float) cropRect.height();
                            float viewW = (float) width;
                            float viewH = (float) height;
                            // The larger ratio models a preview that fills the view and is cropped
                            // on one axis; dividing the tap's offset from the view center by it
                            // gives an offset in buffer pixels.
                            float scale = Math.max(viewW / cropW, viewH / cropH);
                            float dx = (x - viewW / 2.0f) / scale;
                            float dy = (y - viewH / 2.0f) / scale;
                            float rotatedX = dx;
                            float rotatedY = dy;
                            // The offset is rotated back into buffer orientation. Example: view
                            // 1080×1920 and crop 1920×1080 at 90 degrees give cropW 1080, cropH
                            // 1920 and scale 1; a tap 100 px right of center gives dx 100 and dy
                            // 0, so rotatedX is 0 and rotatedY is −100, which is 100 buffer pixels
                            // above the crop center.
                            if (rotation == 90) {
                                rotatedX = dy;
                                rotatedY = -dx;
                            } else if (rotation == 180) {
                                rotatedX = -dx;
                                rotatedY = -dy;
                            } else if (rotation == 270) {
                                rotatedX = -dy;
                                rotatedY = dx;
                            }
                            // Mirroring flips only the horizontal offset; the result is added to
                            // the crop center and clamped inside the crop rect.
                            float mirroredX = mirrored ? -rotatedX : rotatedX;
                            float clampedX = Math.max((float) cropRect.left, Math.min((float) cropRect.right, (float) cropRect.exactCenterX() + mirroredX));
                            float clampedY = Math.max((float) cropRect.top, Math.min((float) cropRect.bottom, (float) cropRect.exactCenterY() + rotatedY));
                            point = new PointF(clampedX, clampedY);
                        }
                        if (point != null) {
                            // Dividing the buffer point by the surface request resolution gives
                            // normalized coordinates, in 0..1 while the crop rect lies inside that
                            // resolution.
                            Size surfaceSize = view.surfaceRequest.getResolution();
                            float resW = (float) surfaceSize.getWidth();
                            float resH = (float) surfaceSize.getHeight();
                            Rational ratio = null;
                            Preview useCase = view.sessionHolder;
                            if (useCase != null) {
                                Size size = useCase.getAttachedSurfaceResolution();
                                // An unbound use case has no attached resolution; the tap then
                                // returns false and no focus is started.
                                if (size == null) {
                                    Logger2.warn(useCase, "UseCase ", " is not bound.");
                                    return false;
                                }
                                int sizeW = size.getWidth();
                                int sizeH = size.getHeight();
                                ratio = new Rational(sizeW, sizeH);
                            }
                            float address = point.x;
                            float callback = point.y;
                            PointF surfaceIndex = new PointF(address / resW, callback / resH);
                            float index = surfaceIndex.x;
                            float notes = surfaceIndex.y;
                            // The factory's point serves only as a carrier: its normalized x, y
                            // and surface aspect ratio are overwritten by reflection with the
                            // values computed here, so the factory's own mapping is bypassed.
                            MeteringPoint config = new SurfaceOrientedMeteringPointFactory(1.0f, 1.0f).createPoint(0.0f, 0.0f);
                            Internals.set(config, "mNormalizedX", index);
                            Internals.set(config, "mNormalizedY", notes);
                            Internals.set(config, "mSurfaceAspectRatio", ratio);
                            CameraControl entry = view.surfaceCallback.getCameraControl();
                            FocusMeteringAction.Builder msg = new FocusMeteringAction.Builder(config);
                            // CameraX cancels the focus and metering regions automatically 3000 ms
                            // after the action starts.
                            msg.setAutoCancelDuration(3000L, TimeUnit.MILLISECONDS);
                            FocusMeteringAction detector = msg.build();
                            entry.startFocusAndMetering(detector);
                        }
                    }
                }
            }
        }
        return handled;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        Object obj = this.target;
        switch (this.kind) {
            case 1:
                return super.onSingleTapConfirmed(event);
            case 0:
                // A confirmed single tap on the zoom view runs its startState action if one is
                // set, and is always reported as handled.
                kotlin.jvm.functions.Function0 callback = ((ZoomImageView) obj).startState;
                if (callback != null) {
                    callback.invoke();
                }
                return true;
            case 2:
                VideoFullscreenActivity activity = (VideoFullscreenActivity) obj;
                // Controls toggle only when canShowControls, released and controlsPinned are all
                // false; the tap is consumed either way.
                if (!activity.canShowControls && !activity.released && !activity.controlsPinned) {
                    if (activity.controlsVisible) {
                        activity.fadeOutControls();
                    } else {
                        activity.showControls();
                    }
                }
                return true;
        }
        return super.onSingleTapConfirmed(event);
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        byte kind = this.kind;
        KeyEvent.Callback target = this.target;
        switch (kind) {
            case 1:
                return super.onDoubleTap(event);
            case 0:
                ZoomImageView zoomView = (ZoomImageView) target;
                float pivotX = event.getX();
                float pivotY = event.getY();
                Matrix imageMatrix = zoomView.imageMatrix;

                Drawable drawable = zoomView.getDrawable();
                // Double-tap zoom needs a drawable, a laid-out view and a positive fitScale;
                // otherwise the tap is consumed with no change.
                if (drawable != null && zoomView.getWidth() > 0 && zoomView.getHeight() > 0) {
                    float fitScale = zoomView.fitScale;
                    if (!(fitScale <= 0.0f)) {
                        ValueAnimator flingAnimator = zoomView.flingAnimator;
                        // A running matrix animation is cancelled first, so it stops writing the
                        // matrix before the new animation starts from the current state.
                        if (flingAnimator != null) {
                            flingAnimator.cancel();
                        }

                        Matrix startMatrix = new Matrix(imageMatrix);
                        float currentScale = zoomView.getCurrentScale();
                        float fitScaleRef = zoomView.fitScale;
                        Matrix targetMatrix;
                        // Zoomed more than 5% past fit, the double tap animates to
                        // computeImageMatrix; at or near fit it zooms around the tap point to 2.5
                        // × fit, limited to 8 × fit. Example: fitScale 0.4 and current scale 0.4
                        // give a target of 1.0, so postScale applies a factor of 2.5 about the
                        // tap.
                        if (currentScale > fitScaleRef * 1.05f) {
                            targetMatrix = zoomView.computeImageMatrix();
                            if (targetMatrix == null) return true;
                        } else {
                            float targetScale2 = fitScaleRef * 2.5f;
                            float maxScale = fitScaleRef * 8f;
                            if (targetScale2 > maxScale) targetScale2 = maxScale;
                            targetMatrix = new Matrix(startMatrix);
                            targetMatrix.postScale(targetScale2 / zoomView.getCurrentScale(), targetScale2 / zoomView.getCurrentScale(), pivotX, pivotY);
                            // Clamp the zoomed matrix, keep the result as the target and restore the start state
                            imageMatrix.set(targetMatrix);
                            zoomView.clampTranslation();
                            targetMatrix.set(imageMatrix);
                            imageMatrix.set(startMatrix);
                            zoomView.setImageMatrix(imageMatrix);
                        }

                        float[] start = new float[9];
                        float[] end = new float[9];
                        float[] temp = new float[9];
                        startMatrix.getValues(start);
                        targetMatrix.getValues(end);

                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        // 220 ms on a path curve with control points (0.2, 0) and (0, 1), which
                        // starts fast and eases into the target.
                        animator.setDuration(220);
                        animator.setInterpolator(new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f));

                        Ref.BooleanRef phase = new Ref.BooleanRef();
                        animator.addUpdateListener(new MatrixUpdateListener(temp, zoomView, start, end));
                        animator.addListener(new AnimatorEndListener(phase, zoomView, targetMatrix));
                        animator.start();

                        // Kept in flingAnimator, so the next double tap, which cancels that field
                        // first, can stop this animation.
                        zoomView.flingAnimator = animator;
                    }
                }
                return true;
                
            case 2: // VideoFullscreenActivity
                VideoFullscreenActivity activity = (VideoFullscreenActivity) this.target;
                VideoPlayerView player = activity.player;
                if (player != null) {
                    // Toggle playback on double tap
                    if (player.isPlayerPlaying()) {
                        player.pausePlayback(true);
                    } else {
                        player.startPlayback(true);
                    }
                    activity.updatePlayPauseIcon();
                }
                // The label is chosen after the toggle: it reads PLAY when the player is now
                // playing and PAUSE otherwise, including when there is no player; the controls are
                // then shown.
                String text = "PAUSE";
                VideoPlayerView player2 = activity.player;
                if (player2 != null && player2.isPlayerPlaying()) {
                    text = "PLAY";
                }
                activity.showToast(text);
                activity.showControls();
                return true;
        }
        return super.onDoubleTap(event);
    }
}
