/*
 * Matrix-scaled image view that fits a drawable to the view, supports drag and pinch zoom, plays a
 * transition from a zoomed start into the fitted layout, and cross-fades between drawables. All
 * geometry lives in imageMatrix. It is written by computeImageMatrix during the transition, by
 * applyState for saved or target viewports, and by touch handling, and each writer pushes the
 * result through setImageMatrix, which also notifies matrixListener. Viewports are kept as
 * ViewportState objects: an image-relative center plus a zoom relative to fitScale, so they stay
 * valid when the view or drawable size changes. Steps that need both a drawable with positive
 * intrinsic size and a measured view return early otherwise and are retried from onSizeChanged,
 * setImageDrawable or a posted DeferredAction.
 */
package app.imageviewer.pager;


import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.callbacks2.Interpolation;
import app.media.data.DispatchRunnable;
import app.notifications.DispatcherChain;
import app.notifications.TaskRunnable2;
import app.ui2.MathUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ZoomImageView extends AppCompatImageView {
    /**
     * When non-null this takes priority over pendingState in applyPendingState and onSizeChanged,
     * is blended toward the start viewport by computeTargetState, and makes applyState skip edge
     * clamping.
     */
    public ViewportState targetState;
    public int overlayAlpha;
    public ValueAnimator flingAnimator;
    /**
     * Zoom at the start of the transition, expressed as a multiple of the width-filling scale
     * rather than of fitScale.
     */
    public float maxZoom;
    public Drawable overlayDrawable;
    /**
     * Set once scheduleLayoutPass has posted its runnable, which blocks further posts until a
     * cross-fading setImageDrawable clears it.
     */
    public boolean configured;
    public final Matrix startMatrix;
    /**
     * True when the mapped image is more than one pixel taller than the view; touch handling uses
     * it to keep vertical drags away from the parent.
     */
    public boolean overflowsVertically;
    public kotlin.jvm.functions.Function0 startState;
    public ValueAnimator fadeAnimator;
    /**
     * Viewport waiting to be restored once the drawable and the view both have valid sizes;
     * applyPendingState clears it only when it actually applies it.
     */
    public ViewportState pendingState;
    public boolean crossFadeEnabled;
    public final PointF pinchCenter;
    /**
     * Together with pivotX, an image-relative point (0 to 1, default 0.5) that is placed at the
     * view center for the zoomed start of the transition.
     */
    public float pivotY;
    /**
     * Invoked after every setImageMatrix call, so it observes each matrix change made by this
     * view.
     */
    public PagerStartListener matrixListener;
    public final GestureDetector gestureDetector;
    public boolean keepStateOnResize;
    public kotlin.jvm.functions.Function0 pendingTarget;
    public final Matrix imageMatrix;
    // 0 = idle, 1 = drag, 2 = pinch
    public byte touchMode;
    public PagerStartListener overlayListener;
    /**
     * Scratch array reused by getCurrentScale, so reading the scale allocates nothing on each
     * touch move.
     */
    public final float[] matrixValues;
    /**
     * Transition requested before the view could run it; runPendingAnimation starts it and clears
     * this only once sizes are valid.
     */
    public AnimationConfig pendingAnimation;
    /**
     * Last result of computeFitScale. It is the baseline for ViewportState zoom ratios, the 2%
     * zoomed test, and the 0.8x to 8x pinch limits.
     */
    public float fitScale;
    public ValueAnimator transitionAnimator;
    public final Matrix overlayMatrix;
    public float pivotX;
    /**
     * Fraction that computeTargetState passes to interpolate when blending targetState with the
     * start pivot and zoom.
     */
    public float animationFactor;
    /**
     * Finger spacing when a pinch began; pinch scale is the current spacing divided by this value.
     */
    public float startDistance;
    /**
     * While true, scheduleLayoutPass never posts; a cross-fading setImageDrawable resets it to
     * false.
     */
    public boolean layoutDisabled;
    /**
     * Transition fraction that computeImageMatrix feeds to interpolate. runPendingAnimation
     * animates it from its current value up to 1.0.
     */
    public float animationProgress;
    /**
     * Position of the initial touch-down; drag moves translate startMatrix by the offset from this
     * point, not from the previous move.
     */
    public final PointF lastTouch;
    public DispatcherChain viewListener;

    /**
     * Returns 0 with fewer than two pointers; callers treat any spacing of 10 px or less as too
     * small to start or update a pinch.
     */
    public static float getPointerDistance(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() < 2) {
            return 0.0f;
        }
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    public static float interpolate(float start, float end, float fraction) {
        return Interpolation.lerp(end, start, fraction, start);
    }

    public ZoomImageView(Context context) {
        super(context);
        this.matrixValues = new float[9];
        this.imageMatrix = new Matrix();
        this.startMatrix = new Matrix();
        this.lastTouch = new PointF();
        this.pinchCenter = new PointF();
        this.startDistance = 1.0f;
        this.fitScale = 1.0f;
        this.gestureDetector = new GestureDetector(context, new MediaGestureListener(this, (byte) 0));
        this.overlayMatrix = new Matrix();
        this.overlayAlpha = 255;
        this.pivotX = 0.5f;
        this.pivotY = 0.5f;
        this.maxZoom = 1.0f;
        // With MATRIX scale type ImageView draws through the matrix given to setImageMatrix
        // instead of fitting the drawable itself, which all positioning in this class relies on.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    /**
     * Chooses in priority order: a target state if one can be computed, otherwise the plain
     * transition matrix when nothing is pending, otherwise the pending state. The pending state is
     * only consumed once sizes are valid, so a later call can retry it.
     */
    public final void applyPendingState() {
        ViewportState targetState = computeTargetState();
        if (targetState != null) {
            applyState(targetState);
        } else if (this.pendingState == null) {
            updateImageMatrix();
        } else {
            Drawable drawable = getDrawable();
            int intrinsicWidth = 0;
            int intrinsicHeight = drawable != null ? drawable.getIntrinsicHeight() : 0;
            if (drawable != null) {
                intrinsicWidth = drawable.getIntrinsicWidth();
            }
            if (intrinsicWidth <= 0 || intrinsicHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            ViewportState viewportState = this.pendingState;
            this.pendingState = null;
            applyState(viewportState);
        }
    }

    /**
     * Starts one transition from the current progress to 1.0, cancelling any running transition
     * first so two animators never drive animationProgress at once.
     */
    public final void runPendingAnimation() {
        AnimationConfig animationConfig = this.pendingAnimation;
        if (animationConfig == null) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0 || drawable.getIntrinsicHeight() <= 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        this.pendingAnimation = null;
        ValueAnimator valueAnimator = this.transitionAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        float currentProgress = this.animationProgress;
        ValueAnimator ofFloat = ValueAnimator.ofFloat(currentProgress, 1.0f);
        // Duration scales with the remaining distance. Progress 0 gives 300 ms and 0.5 gives 150
        // ms, and the value is floored at 1 ms.
        long remainingDuration = (long) ((1.0f - currentProgress) * 300.0f);
        if (remainingDuration < 1) {
            remainingDuration = 1;
        }
        ofFloat.setDuration(remainingDuration);
        ofFloat.setInterpolator(animationConfig.motionInterpolator);
        ofFloat.addUpdateListener(new AnimatorUpdateHandler(this, (byte) 0));
        ofFloat.addListener(new AnimatorEndHandler(this, (byte) 1));
        ofFloat.start();
        this.transitionAnimator = ofFloat;
    }

    /**
     * Returns the scale that fits the image inside the view, except for very tall images, which
     * get the width-filling scale. In a 1080x1920 view, a 1000x1500 image has aspect 1.5, which is
     * below 2.45, so it gets min(1.08, 1.28) = 1.08. A 1000x3000 image has aspect 3.0, which is at
     * least 2.45 and at least 1.12 x 1.78 = 1.99, so it gets 1.08 and ends up 3240 px tall.
     */
    public final float computeFitScale(int imageWidth, int imageHeight) {
        float currentScale = (float) getWidth() / imageWidth;
        float containerScale = (float) getHeight() / imageHeight;
        float imageAspectRatio = (float) imageHeight / imageWidth;
        float containerAspectRatio = (float) getHeight() / (float) getWidth();
        // Very tall images fill the width instead of fitting inside the view.
        if (imageAspectRatio < 2.45f || imageAspectRatio < 1.12f * containerAspectRatio) {
            return Math.min(currentScale, containerScale);
        }
        return currentScale;
    }

    /**
     * Maps the image bounds through imageMatrix and shifts it on each axis: an axis that fits is
     * centered, and an overflowing axis has any empty gap at either edge removed. It only edits
     * imageMatrix, so callers must still call setImageMatrix. Example in a 1080 px wide view:
     * bounds from 50 to 2050 give dx = -50, and bounds from -1500 to 500 give dx = 580.
     */
    public final void clampTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        int containerWidth = getWidth();
        int containerHeight = getHeight();
        if (imageWidth > 0 && imageHeight > 0 && containerWidth > 0 && containerHeight > 0) {
            float dx;
            float dy;
            RectF rectF = new RectF(0.0f, 0.0f, imageWidth, imageHeight);
            this.imageMatrix.mapRect(rectF);
            // The one-pixel allowance keeps rounding from marking an exactly fitting image as
            // vertically scrollable.
            this.overflowsVertically = rectF.height() > ((float) containerHeight) + 1.0f;
            float rectLeft;
            if (rectF.width() <= containerWidth) {
                dx = ((containerWidth - rectF.width()) / 2.0f) - rectF.left;
            } else if (rectF.left > 0.0f) {
                rectLeft = rectF.left;
                dx = -rectLeft;
            } else {
                rectLeft = rectF.right;
                if (rectLeft < containerWidth) {
                    dx = ((float) containerWidth) - rectLeft;
                } else {
                    dx = 0.0f;
                }
            }
            float rectTop;
            if (rectF.height() <= containerHeight) {
                dy = ((containerHeight - rectF.height()) / 2.0f) - rectF.top;
            } else if (rectF.top > 0.0f) {
                rectTop = rectF.top;
                dy = -rectTop;
            } else {
                rectTop = rectF.bottom;
                if (rectTop < containerHeight) {
                    dy = ((float) containerHeight) - rectTop;
                } else {
                    dy = 0.0f;
                }
            }
            if (dx != 0.0f || dy != 0.0f) {
                this.imageMatrix.postTranslate(dx, dy);
            }
        }
    }

    /**
     * Does nothing unless the drawable is a GifDrawable and the view is attached; it marks the
     * drawable visible and starts it only if it is not already running.
     */
    public final void startAnimatedDrawable() {
        Drawable drawable = getDrawable();
        GifDrawable animatedDrawable = drawable instanceof GifDrawable ? (GifDrawable) drawable : 
        null;
        if (animatedDrawable == null || !isAttachedToWindow()) {
            return;
        }
        animatedDrawable.setVisible(true, false);
        if (animatedDrawable.isRunning()) {
            return;
        }
        animatedDrawable.start();
    }

    /**
     * Builds a fresh matrix from scale and translation, each obtained by interpolate with
     * animationProgress. The start values are widthScale x maxZoom, with the pivot point at the
     * view center. The end values are fitScale, centered horizontally, and either top-aligned
     * (tall image that overflows) or centered vertically. It returns null when any size is invalid
     * and also refreshes fitScale and overflowsVertically as side effects.
     */
    public final Matrix computeImageMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        int containerWidth = getWidth();
        int containerHeight = getHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || containerWidth <= 0 || containerHeight <= 0) {
            return null;
        }
        float widthScale = (float) containerWidth / imageWidth;
        float aspectRatio = (float) imageHeight / imageWidth;
        // Same tall-image test as computeFitScale, so top alignment is only used where width
        // filling was chosen.
        boolean adaptiveScale = aspectRatio >= 2.45f && aspectRatio >= (float) containerHeight / containerWidth * 1.12f;
        this.fitScale = computeFitScale(imageWidth, imageHeight);
        float scale = interpolate(widthScale * this.maxZoom, this.fitScale, this.animationProgress);
        float scaledHeight = scale * imageHeight;
        float f = (containerWidth / 2.0f) - ((imageWidth * this.pivotX) * scale);
        float translateX = interpolate(f, (containerWidth - (imageWidth * scale)) / 2.0f, this.animationProgress);
        boolean alignTop = adaptiveScale && scaledHeight > ((float) containerHeight);
        float translateY = interpolate((containerHeight / 2.0f) - ((imageHeight * this.pivotY) * scale), alignTop ? 0.0f : (containerHeight - scaledHeight) / 2.0f, this.animationProgress);
        this.overflowsVertically = scaledHeight > ((float) containerHeight) + 1.0f;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(translateX, translateY);
        return matrix;
    }

    public final void updateImageMatrix() {
        Matrix computeImageMatrix = computeImageMatrix();
        if (computeImageMatrix == null) {
            return;
        }
        this.imageMatrix.set(computeImageMatrix);
        setImageMatrix(this.imageMatrix);
    }

    /**
     * Rebuilds imageMatrix from scratch with scale fitScale x zoomRatio and a translation that
     * puts image point (centerXRatio x width, centerYRatio x height) at the view center. Example:
     * a 1000x1000 image in a 1000x2000 view with fitScale 1, zoom 2 and center 0.5/0.5 gives scale
     * 2 and translation (500 - 1000, 1000 - 1000) = (-500, 0).
     */
    public final void applyState(ViewportState targetState) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        float newScale = computeFitScale(imageWidth, imageHeight);
        this.fitScale = newScale;
        newScale *= targetState.zoomRatio;
        float pivotImageX = imageWidth * targetState.centerXRatio;
        float pivotImageY = imageHeight * targetState.centerYRatio;
        this.imageMatrix.reset();
        this.imageMatrix.postScale(newScale, newScale);
        this.imageMatrix.postTranslate((getWidth() / 2.0f) - (pivotImageX * newScale), (getHeight() / 2.0f) - (pivotImageY * newScale));
        // Clamping is skipped while a targetState exists, so a blended target position is not
        // pulled back to the edges; only the overflow flag is updated.
        if (this.targetState == null) {
            clampTranslation();
        } else {
            this.overflowsVertically = newScale * imageHeight > ((float) getHeight()) + 1.0f;
        }
        setImageMatrix(this.imageMatrix);
    }

    /**
     * Posts a DispatchRunnable on the next animation frame at most once until configured is
     * cleared, and only when both drawable and view have positive sizes.
     */
    public final void scheduleLayoutPass() {
        if (this.layoutDisabled || this.configured) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        this.configured = true;
        androidx.core.view.ViewCompat.postOnAnimation(this, new DispatchRunnable(this, this, (byte) 1));
    }

    /**
     * Reads the X scale entry of imageMatrix; every matrix in this class is built only from scales
     * and translations, so that entry is the zoom.
     */
    public final float getCurrentScale() {
        this.imageMatrix.getValues(this.matrixValues);
        return this.matrixValues[0];
    }

    /**
     * Returns a viewport that interpolates between targetState and the start viewport by
     * animationFactor. targetZoom restates the start zoom, width-filling scale x maxZoom, as a
     * ratio of fitScale so that it matches ViewportState units.
     */
    public final ViewportState computeTargetState() {
        ViewportState originalTarget = this.targetState;
        if (originalTarget == null) {
            return null;
        }
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        float targetZoom = (float) getWidth() / drawable.getIntrinsicWidth() * this.maxZoom / computeFitScale(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return new ViewportState(interpolate(originalTarget.centerXRatio, this.pivotX, this.animationFactor), interpolate(originalTarget.centerYRatio, this.pivotY, this.animationFactor),
                interpolate(originalTarget.zoomRatio, targetZoom, this.animationFactor));
    }

    /**
     * Inverts imageMatrix to find the image point shown at the center of a width x height area,
     * and returns it as clamped 0 to 1 ratios with zoom relative to fitScale, floored at 0.0001.
     * Continuing the applyState example, center (500, 1000) maps back to (500, 500), giving 0.5,
     * 0.5 and zoom 2. It returns null for invalid sizes, zero fitScale or a non-invertible matrix.
     */
    public final ViewportState computeStateForSize(int width, int height) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        if (imageWidth <= 0 || imageHeight <= 0 || width <= 0 || height <= 0) {
            return null;
        }
        float fitScale = this.fitScale;
        if (fitScale <= 0.0f) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!this.imageMatrix.invert(inverse)) {
            return null;
        }
        float[] points = new float[] { ((float) width) / 2.0f, ((float) height) / 2.0f };
        inverse.mapPoints(points);
        float zoomRatio = getCurrentScale() / fitScale;
        return new ViewportState(MathUtils.clamp(points[0] / imageWidth, 0.0f, 1.0f), MathUtils.clamp(points[1] / imageHeight, 0.0f, 1.0f),
                zoomRatio < 1.0E-4f ? 1.0E-4f : zoomRatio);
    }

    /**
     * Stops any running fade and drops the old drawable, which ends the cross-fade and redraws the
     * view without the overlay.
     */
    public final void clearOverlay() {
        this.crossFadeEnabled = false;
        ValueAnimator valueAnimator = this.fadeAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        this.fadeAnimator = null;
        this.overlayDrawable = null;
        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted instead of called directly, so the GIF starts on a later main-thread pass after
        // attach has finished.
        post(new DeferredAction(this, (byte) 0));
    }

    @Override
    public final void onDetachedFromWindow() {
        clearOverlay();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // getClass() forces a NullPointerException if canvas is null.
        canvas.getClass();
        super.onDraw(canvas);
        Drawable drawable = this.overlayDrawable;
        if (drawable == null) {
            return;
        }
        // Draws the previous drawable over the new one using the matrix captured when it was
        // replaced, offset by padding as ImageView does. Its own alpha is swapped for overlayAlpha
        // only for this draw and then restored.
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(this.overlayMatrix);
        int alpha = drawable.getAlpha();
        drawable.setAlpha(this.overlayAlpha);
        drawable.draw(canvas);
        drawable.setAlpha(alpha);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        ViewportState savedState;
        // The viewport is captured from the old size (i3, i4) before super runs, while imageMatrix
        // still matches the old layout.
        if (this.keepStateOnResize && i3 > 0 && i4 > 0) {
            savedState = computeStateForSize(i3, i4);
        } else {
            savedState = null;
        }
        super.onSizeChanged(i, i2, i3, i4);
        if (getDrawable() == null) {
            return;
        }
        // Restoration follows the same priority as applyPendingState: the target state first, then
        // a pending or saved viewport when keepStateOnResize is set, otherwise the transition
        // matrix.
        ViewportState localTarget = computeTargetState();
        if (localTarget != null) {
            applyState(localTarget);
        } else if (this.keepStateOnResize && (this.pendingState != null || savedState != null)) {
            ViewportState restoreState = this.pendingState;
            if (restoreState == null) {
                restoreState = savedState;
            }
            this.pendingState = restoreState;
            applyPendingState();
            // After a resize-driven restore, any drag or pinch is dropped and the parent may
            // intercept again, so a gesture in progress does not continue against a matrix that
            // has been rebuilt.
            this.touchMode = (byte) 0;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        } else if (this.pendingState == null) {
            updateImageMatrix();
        }
        // Called on every size change with a drawable; each call returns early on its own if it is
        // already done or sizes are still invalid.
        scheduleLayoutPass();
        runPendingAnimation();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getClass();
        // Any new touch-down dismisses the cross-fade overlay and stops a running fling before the
        // gesture detector sees the event.
        if (motionEvent.getActionMasked() == 0 && this.overlayDrawable != null) {
            clearOverlay();
        }
        if (motionEvent.getActionMasked() == 0) {
            ValueAnimator valueAnimator = this.flingAnimator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
        }
        this.gestureDetector.onTouchEvent(motionEvent);
        int pointerCount = motionEvent.getPointerCount();
        // Masked action codes are 0 down, 1 up, 2 move, 3 cancel, 5 second pointer down and 6
        // pointer up; every branch returns true, so this view consumes all touches.
        int action = motionEvent.getAction() & 255;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        if (action != 5) {
                            // Lifting any finger ends the pinch outright instead of switching to a
                            // one-finger drag; the matrix is clamped, applied and the parent
                            // released.
                            if (action == 6) {
                                this.touchMode = 0;
                                clampTranslation();
                                setImageMatrix(this.imageMatrix);
                                ViewParent parent = getParent();
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                                return true;
                            }
                        } else {
                            // A second finger always blocks the parent from intercepting, even
                            // when the pinch does not start because the fingers are too close.
                            ViewParent parent2 = getParent();
                            if (parent2 != null) {
                                parent2.requestDisallowInterceptTouchEvent(true);
                            }
                            this.startDistance = getPointerDistance(motionEvent);
                            // The pinch only starts when the fingers are more than 10 px apart;
                            // otherwise touchMode keeps its drag value.
                            if (startDistance > 10.0f) {
                                this.startMatrix.set(this.imageMatrix);
                                if (motionEvent.getPointerCount() >= 2) {
                                    this.pinchCenter.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                                }
                                this.touchMode = (byte) 2;
                            }
                            return true;
                        }
                    } else {
                        this.touchMode = 0;
                        ViewParent parent3 = getParent();
                        if (parent3 != null) {
                            parent3.requestDisallowInterceptTouchEvent(false);
                        }
                        return true;
                    }
                } else {
                    float x = motionEvent.getX() - lastTouch.x;
                    float y = motionEvent.getY() - lastTouch.y;
                    // The 2% margin treats an image barely above fitScale as unzoomed, so
                    // horizontal swipes can still go to the parent unless more than one finger is
                    // down or a vertical drag has room to scroll.
                    boolean zoomed = getCurrentScale() > this.fitScale * 1.02f;
                    boolean allowVertical = this.overflowsVertically && Math.abs(y) >= Math.abs(x);
                    ViewParent parent4 = getParent();
                    if (parent4 != null) {
                        boolean shouldDisallow = pointerCount > 1 || zoomed || allowVertical;
                        parent4.requestDisallowInterceptTouchEvent(shouldDisallow);
                    }
                    // Drag rebuilds the matrix from startMatrix on every move and then clamps it,
                    // so edge clamping never accumulates error.
                    if (this.touchMode == 1) {
                        this.imageMatrix.set(this.startMatrix);
                        this.imageMatrix.postTranslate(x, y);
                        clampTranslation();
                    } else if (this.touchMode == 2) {
                        float newDistance = getPointerDistance(motionEvent);
                        if (newDistance > 10.0f) {
                            this.imageMatrix.set(this.startMatrix);
                            // currentScale is read after the reset to startMatrix, so the limits
                            // apply to the scale at pinch start. Example: with fitScale 1, start
                            // scale 1 and a spacing ratio of 10, the result 10 exceeds the limit
                            // of 8, so rawScale becomes 8.
                            float rawScale = newDistance / this.startDistance;
                            float currentScale = getCurrentScale();
                            float minLimit = this.fitScale * 0.8f;
                            float maxLimit = this.fitScale * 8.0f;
                            if (currentScale * rawScale < minLimit) {
                                rawScale = minLimit / currentScale;
                            } else if (currentScale * rawScale > maxLimit) {
                                rawScale = maxLimit / currentScale;
                            }
                            this.imageMatrix.postScale(rawScale, rawScale, this.pinchCenter.x, this.pinchCenter.y);
                            clampTranslation();
                        }
                    }
                    setImageMatrix(this.imageMatrix);
                    return true;
                }
            } else {
                this.touchMode = 0;
                clampTranslation();
                setImageMatrix(this.imageMatrix);
                ViewParent parent5 = getParent();
                if (parent5 != null) {
                    parent5.requestDisallowInterceptTouchEvent(false);
                }
            }
        } else {
            this.startMatrix.set(this.imageMatrix);
            this.lastTouch.set(motionEvent.getX(), motionEvent.getY());
            this.touchMode = 1;
            ViewParent parent6 = getParent();
            if (parent6 != null) {
                // The parent is blocked from intercepting at touch-down only when the image
                // overflows vertically or is zoomed more than 2% beyond fitScale.
                boolean allowInterception = this.overflowsVertically || getCurrentScale() > this.fitScale * 1.02f;
                parent6.requestDisallowInterceptTouchEvent(allowInterception);
            }
        }
        return true;
    }

    @Override
    public final void onVisibilityAggregated(boolean z) {
        super.onVisibilityAggregated(z);
        if (z) {
            // Each time the view becomes visible the GIF is restarted on a later pass; becoming
            // hidden posts nothing.
            post(new DeferredAction(this, (byte) 1));
        }
    }

    @Override
    public final void setImageDrawable(Drawable drawable) {
        Drawable oldDrawable = getDrawable();
        // A cross-fade happens only when enabled and a different non-null drawable replaces a
        // non-null one.
        boolean shouldCrossFade = this.crossFadeEnabled && drawable != null && oldDrawable != null && drawable != oldDrawable;
        if (shouldCrossFade) {
            // Clearing both flags lets scheduleLayoutPass post again for the new drawable.
            this.layoutDisabled = false;
            this.configured = false;
            // Computed before super.setImageDrawable, while the old drawable's sizes and matrix
            // still apply, so the new image reopens at the same relative center and zoom.
            this.pendingState = computeStateForSize(getWidth(), getHeight());
            clearOverlay();
            this.overlayDrawable = oldDrawable;
            this.overlayMatrix.set(getImageMatrix());
            this.overlayAlpha = 255;
        }
        super.setImageDrawable(drawable);
        if (this.viewListener != null) {
            this.viewListener.invoke();
        }
        if (drawable instanceof GifDrawable) {
            post(new TaskRunnable2(this, (GifDrawable) drawable, (byte) 15));
        }
        // Without a drawable of positive size there is nothing to fit, so only the overflow flag
        // is reset.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            this.overflowsVertically = false;
            return;
        }
        if (getWidth() <= 0 || getHeight() <= 0) {
            // An unmeasured view defers the same three steps through DeferredAction kind 2;
            // otherwise they run at once.
            post(new DeferredAction(this, (byte) 2));
        } else {
            applyPendingState();
            scheduleLayoutPass();
            runPendingAnimation();
        }
        if (shouldCrossFade) {
            // The fade runs from 255 down to 0 over 200 ms, and its animator is kept so
            // clearOverlay can cancel it.
            ValueAnimator fadeAnim = ValueAnimator.ofInt(255, 0);
            fadeAnim.setDuration(200L);
            fadeAnim.addUpdateListener(new AnimatorUpdateHandler(this, (byte) 1));
            fadeAnim.addListener(new AnimatorEndHandler(this, (byte) 0));
            fadeAnim.start();
            this.fadeAnimator = fadeAnim;
        }
    }

    @Override
    public final void setImageMatrix(Matrix matrix) {
        // Every matrix change in this class goes through here, so matrixListener is notified after
        // each one.
        super.setImageMatrix(matrix);
        if (this.matrixListener != null) {
            this.matrixListener.invoke();
        }
    }
}
