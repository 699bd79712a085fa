/*
 * Shows an image under a fixed crop rectangle that the user pans with one finger, with pinch
 * gestures passed to a ZoomListener built around this view. computeCropRect derives the rectangle
 * from the view size and a requested size or ratio. fitImageToView then scales and centres the
 * image to cover it, and constrainImageToCrop pulls the image back whenever an edge slides inside.
 * Touch handling, fitting and zooming all mutate the shared imageMatrix field and push it to the
 * ImageView. cropRect stays null until the view has a size, and most methods return early until
 * then.
 */
package image.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.talverex.ui.waterui.activity.imagepicker.WuiAvatarCropActivity;

import qrcode.ZoomListener;

public final class ImageCropView extends AppCompatImageView {

    /**
     * The Bordered paint.
     */
    public final Paint borderPaint;
    /**
     * The Grid paint.
     */
    public final Paint gridPaint;
    /**
     * Translucent fill for the four bands outside cropRect.
     */
    public final Paint maskPaint = new Paint();
    public final Matrix imageMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    /**
     * The Bounded rect.
     */
    public final RectF imageBounds;
    /**
     * Uniform scale last set by fitImageToView or zoomToRect; panning leaves it unchanged.
     */
    public float currentScale = 1.0f;
    /**
     * Clamp range for zoomToRect; fitImageToView replaces these defaults with the cover scale and
     * four times that scale.
     */
    public float minScale = 0.5f;
    public float maxScale = 5.0f;
    /**
     * Position of the tracked pointer at the previous event, used to turn moves into pan deltas.
     */
    public final PointF lastTouch = new PointF();
    /**
     * Stored as an id rather than an index, because a pointer's index can change when another
     * pointer lifts.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    /**
     * Holds one of the TOUCH_MODE constants; panning happens only in drag mode.
     */
    public int touchMode = 0;
    private static final int TOUCH_MODE_NONE = 0;
    private static final int TOUCH_MODE_DRAG = 1;
    private static final int TOUCH_MODE_ZOOM = 2;

    /**
     * Requested crop size or aspect terms; a non-positive value in either field means no request,
     * so computeCropRect uses a padded view rectangle.
     */
    public int cropWidth = -1;
    public int cropHeight = -1;
    /**
     * When true, cropWidth and cropHeight only set the aspect ratio; when false, both are scaled
     * by one factor to fit within 90% of the view.
     */
    public boolean keepRatio = true;

    /**
     * Crop area in view coordinates; null until computeCropRect runs with a non-zero view size.
     */
    public RectF cropRect;

    public ImageCropView(final WuiAvatarCropActivity context) {
        super(context);

        imageBounds = new RectF();

        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setAntiAlias(true);

        gridPaint = new Paint();

        // Alpha 120 of 255 dims the outside area while leaving it visible.
        maskPaint.setColor(Color.argb(120, 0, 0, 0));
        gridPaint.setColor(Color.argb(100, 255, 255, 255));
        gridPaint.setStrokeWidth(1);

        // onTouchEvent feeds every event to this detector before its own handling.
        scaleDetector = new ScaleGestureDetector(context, new ZoomListener(this, (byte) 1));

        // MATRIX scale type makes the ImageView draw with the matrix given to setImageMatrix
        // instead of fitting the image itself.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Refreshes imageBounds from the current matrix, then shifts the image by the smallest amount
     * that puts an edge that slid inside the crop back onto the crop edge.
     */
    public final void constrainImageToCrop() {
        final Drawable drawable = getDrawable();
        final Matrix matrix = imageMatrix;
        final RectF currentImageRect = imageBounds;

        if (drawable != null) {
            currentImageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(currentImageRect);
        }

        // There is nothing to align before cropRect exists or when the mapped image has no area.
        if (cropRect == null || currentImageRect.isEmpty()) {
            return;
        }

        float deltaX = 0;
        float deltaY = 0;

        final float cropLeft = cropRect.left;
        final float cropRight = cropRect.right;
        final float cropTop = cropRect.top;
        final float cropBottom = cropRect.bottom;

        // Horizontal
        if (currentImageRect.left > cropLeft) {
            deltaX = cropLeft - currentImageRect.left; // Image left > crop left, move image to the left
        } else if (currentImageRect.right < cropRight) {
            deltaX = cropRight - currentImageRect.right; // Image right < crop right, move image to the right
        }

        // Vertical
        if (currentImageRect.top > cropTop) {
            deltaY = cropTop - currentImageRect.top; // Image top > crop top, move image to the top
        } else if (currentImageRect.bottom < cropBottom) {
            deltaY = cropBottom - currentImageRect.bottom; // Image bottom < crop bottom, move image to the bottom
        }

        // Change matrix
        if (deltaX != 0 || deltaY != 0) {
            matrix.postTranslate(deltaX, deltaY);
            setImageMatrix(matrix);
        }
    }

    /**
     * Stores the request even before layout, and onSizeChanged applies it later. Once laid out, it
     * recomputes the crop and refits the image, which discards the current pan and zoom.
     */
    public final void setCropSize(final int w, final int h, final boolean keepRatio) {
        this.cropWidth = w;
        this.cropHeight = h;
        this.keepRatio = keepRatio;

        if (getWidth() > 0 && getHeight() > 0) {
            computeCropRect();
            fitImageToView();
            invalidate();
        }
    }

    /**
     * Builds a centred crop rectangle for the current view size from cropWidth, cropHeight and
     * keepRatio.
     */
    public final void computeCropRect() {
        final float viewWidth = getWidth();
        final float viewHeight = getHeight();

        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        final float cropWidth, cropHeight;

        if (this.cropWidth > 0 && this.cropHeight > 0) {
            if (keepRatio) {
                // Example: a 1000x800 view with 16:9 gives padding 80, maxW 920 and maxH 720.
                // Since 920 / 1.778 = 517.5 fits within 720, the crop is 920x517.5, limited by
                // width.
                final float expectedRatio = this.cropWidth / (float) this.cropHeight;
                final float padding = Math.min(viewWidth, viewHeight) * 0.05f * 2f;
                final float maxW = viewWidth - padding;
                final float maxH = viewHeight - padding;
                if (maxW / expectedRatio <= maxH) {
                    cropWidth = maxW;
                    cropHeight = cropWidth / expectedRatio;
                } else {
                    cropHeight = maxH;
                    cropWidth = cropHeight * expectedRatio;
                }
            } else {
                // Example: a 1000x800 view with a 200x100 request gives cropScale min(4.5, 7.2) =
                // 4.5, so the crop is 900x450.
                final float cropScale = Math.min(viewWidth * 0.9f / this.cropWidth,
                        viewHeight * 0.9f / this.cropHeight);
                cropWidth = this.cropWidth * cropScale;
                cropHeight = this.cropHeight * cropScale;
            }
        } else {
            // Example: a 1000x800 view gives padding 160, so the crop is 840x640.
            final float padding = Math.min(viewWidth, viewHeight) * 0.1f * 2f;
            cropWidth = viewWidth - padding;
            cropHeight = viewHeight - padding;
        }

        // Centring the crop in the 1000x800 keepRatio example gives left 40 and top 141.25.
        final float left = (viewWidth - cropWidth) / 2f;
        final float top = (viewHeight - cropHeight) / 2f;

        // A new RectF is created each time, so copies taken earlier through getCropRect keep their
        // old values.
        this.cropRect = new RectF(left, top, left + cropWidth, top + cropHeight);
    }

    /**
     * Gets crop height.
     *
     * @return the crop height
     */
    public int getCropHeight() {
        return cropHeight;
    }

    /**
     * Gets crop rect.
     *
     * @return the crop rect
     */
    public RectF getCropRect() {
        // Returns an empty rect before layout and a copy otherwise, so callers cannot move the
        // crop area by editing the result.
        if (cropRect == null) {
            return new RectF();
        }
        return new RectF(cropRect);
    }

    /**
     * Gets crop width.
     *
     * @return the crop width
     */
    public int getCropWidth() {
        return cropWidth;
    }

    @Override
    public Matrix getImageMatrix() {
        // Returns a copy of the imageMatrix field, so callers cannot change the transform in
        // place.
        return new Matrix(imageMatrix);
    }

    /**
     * Maps cropRect back through the inverse image matrix into drawable pixels, then divides by
     * the intrinsic size, so 0 to 1 spans the whole image on each axis.
     */
    public RectF getNormalizedCropRect() {
        final Drawable drawable = getDrawable();
        if (drawable == null || cropRect == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new RectF();
        }

        final Matrix inverseImageMatrix = new Matrix();
        // A matrix with zero scale cannot be inverted, so an empty rect is returned.
        if (!imageMatrix.invert(inverseImageMatrix)) {
            return new RectF();
        }

        final RectF normalizedRect = new RectF(cropRect);
        inverseImageMatrix.mapRect(normalizedRect); // crop rect in image pixel space

        // Example: with scale 0.5175, translation (-17.5, 141.25) and a 2000x1000 image, crop left
        // 40 maps to 57.5 / 0.5175 = 111.1 px, giving 0.0556; crop top 141.25 maps to 0.
        normalizedRect.set(normalizedRect.left / drawable.getIntrinsicWidth(),
                normalizedRect.top / drawable.getIntrinsicHeight(),
                normalizedRect.right / drawable.getIntrinsicWidth(),
                normalizedRect.bottom / drawable.getIntrinsicHeight());

        // intersect leaves the rect unchanged when there is no overlap, hence the explicit
        // setEmpty; otherwise the result is clipped to the unit square.
        if (!normalizedRect.intersect(0, 0, 1, 1)) {
            normalizedRect.setEmpty();
        }
        return normalizedRect;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (cropRect != null) {
            // Dim the area outside the crop rect
            canvas.drawRect(0, 0, getWidth(), cropRect.top, maskPaint);
            canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), maskPaint);
            canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
            canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, maskPaint);

            // Border
            canvas.drawRect(cropRect, borderPaint);

            // Grid
            final float gridSpacingX = cropRect.width() / 3f;
            // Lines at one and two thirds of the width divide the crop into thirds; the horizontal
            // pair below does the same for the height.
            canvas.drawLine(cropRect.left + gridSpacingX, cropRect.top, cropRect.left + gridSpacingX, cropRect.bottom, gridPaint);
            canvas.drawLine(cropRect.left + gridSpacingX * 2, cropRect.top, cropRect.left + gridSpacingX * 2, cropRect.bottom, gridPaint);

            // Grid
            final float gridSpacingY = cropRect.height() / 3f;
            canvas.drawLine(cropRect.left, cropRect.top + gridSpacingY, cropRect.right, cropRect.top + gridSpacingY, gridPaint);
            canvas.drawLine(cropRect.left, cropRect.top + gridSpacingY * 2, cropRect.right, cropRect.top + gridSpacingY * 2, gridPaint);
        }
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Read before super and before computeCropRect, so it reflects the old crop and matrix;
        // zoomToRect then restores that image region in the new layout.
        final RectF activeCropRect = getNormalizedCropRect();

        super.onSizeChanged(w, h, oldw, oldh);

        // Check for the bounds to be valid
        if (w > 0 && h > 0) {
            // fitImageToView resets minScale and maxScale for the new crop before zoomToRect
            // clamps against them.
            computeCropRect();
            fitImageToView();
            zoomToRect(activeCropRect);
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Returning false on the down event means the rest of that gesture is not delivered here.
        if (!isEnabled() || getDrawable() == null || cropRect == null) {
            return false;
        }

        // The detector sees every event, including ones the switch ignores, so it can track both
        // pointers.
        scaleDetector.onTouchEvent(event);
        // ACTION_MASK strips the pointer index that is packed into pointer down and up actions.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(0);
                lastTouch.set(event.getX(), event.getY());
                touchMode = TOUCH_MODE_DRAG;

                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture while the image is
                    // panned.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // findPointerIndex returns -1 when the tracked pointer is absent from this event.
                final int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    break;
                }

                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);

                if (touchMode == TOUCH_MODE_DRAG && !scaleDetector.isInProgress()) {
                    final float dx = x - lastTouch.x;
                    final float dy = y - lastTouch.y;

                    imageMatrix.postTranslate(dx, dy);
                    // constrainImageToCrop calls setImageMatrix only when it makes a correction,
                    // so the next line is what applies a plain pan.
                    constrainImageToCrop();
                    setImageMatrix(imageMatrix);
                }

                // Updated in zoom mode too, so a later drag starts from the current finger
                // position instead of jumping.
                lastTouch.set(x, y);
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second pointer switches to zoom mode
                touchMode = TOUCH_MODE_ZOOM;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = event.getActionIndex();
                // Only indices 0 and 1 are considered; the tracked pointer becomes whichever of
                // them is not lifting.
                final int newIndex = pointerIndex == 0 ? 1 : 0;
                activePointerId = event.getPointerId(newIndex);
                lastTouch.set(event.getX(newIndex), event.getY(newIndex));

                // getPointerCount still includes the lifting pointer, so a count of 2 means one
                // finger remains and panning resumes.
                touchMode = event.getPointerCount() == 2 ? TOUCH_MODE_DRAG : TOUCH_MODE_ZOOM;
                constrainImageToCrop();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                touchMode = TOUCH_MODE_NONE;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                constrainImageToCrop();

                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
        }

        // Every event that reaches this point is consumed and triggers a redraw.
        invalidate();
        return true;
    }

    /**
     * Sets crop ratio.
     *
     * @param cropRatio the crop ratio
     */
    public void setCropRatio(final CropRatio cropRatio) {
        // Each fixed ratio passes its aspect terms with keepRatio true. FULL_SCREEN and any other
        // value pass -1, which computeCropRect treats as no requested size.
        switch (cropRatio) {
            case SQUARE: {
                setCropSize(1, 1, true);
                break;
            }
            case RATIO_16_9: {
                setCropSize(16, 9, true);
                break;
            }
            case RATIO_9_16: {
                setCropSize(9, 16, true);
                break;
            }
            case RATIO_4_3: {
                setCropSize(4, 3, true);
                break;
            }
            case RATIO_3_4: {
                setCropSize(3, 4, true);
                break;
            }
            case FULL_SCREEN:
            default: {
                setCropSize(-1, -1, false);
                break;
            }
        }
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);

        // Before layout, the fit waits for onSizeChanged, where zoomToRect gets an empty previous
        // crop and leaves the fitted image as it is.
        if (getWidth() > 0 && getHeight() > 0) {
            computeCropRect();
            fitImageToView();
        }
    }

    /**
     * Scales the image uniformly so it covers cropRect in both directions, centres it in the view
     * and resets the zoom limits, discarding any pan and zoom.
     */
    public final void fitImageToView() {
        final Drawable drawable = getDrawable();
        if (drawable == null || cropRect == null) {
            return;
        }

        final float intrinsicWidth = drawable.getIntrinsicWidth();
        final float intrinsicHeight = drawable.getIntrinsicHeight();

        if (intrinsicWidth <= 0 || intrinsicHeight <= 0) {
            return;
        }

        // Calculate scale so the image covers the crop area
        final float scale = Math.max(cropRect.width() / intrinsicWidth,
                cropRect.height() / intrinsicHeight);

        // Example: a 920x517.5 crop and a 2000x1000 image give scale max(0.46, 0.5175) = 0.5175,
        // so the image is 1035x517.5 with limits 0.5175 to 2.07.
        minScale = scale;
        maxScale = scale * 4f;

        final float scaledWidth = intrinsicWidth * scale;
        final float scaledHeight = intrinsicHeight * scale;

        // Center image in view
        final float dx = (getWidth() - scaledWidth) / 2f;
        // In a 1000x800 view this gives dx -17.5 and dy 141.25, which lines the image up with the
        // crop because both are centred.
        final float dy = (getHeight() - scaledHeight) / 2f;

        final Matrix matrix = imageMatrix;
        // setScale replaces the whole matrix anyway, so only the scale followed by the translation
        // remains.
        matrix.reset();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);

        setImageMatrix(matrix);
        currentScale = scale;

        // Update bounds
        final Drawable updatedDrawable = getDrawable();
        // Refreshes imageBounds so that readers of the field see the fitted position.
        if (updatedDrawable != null) {
            final float w = updatedDrawable.getIntrinsicWidth();
            final float h = updatedDrawable.getIntrinsicHeight();
            imageBounds.set(0, 0, w, h);
            matrix.mapRect(imageBounds);
        }
    }

    /**
     * Sets scale and translation so that a region, given as fractions like those from
     * getNormalizedCropRect, fills cropRect and is centred on it within the zoom limits.
     */
    public final void zoomToRect(final RectF targetRect) {
        final Drawable drawable = getDrawable();
        if (targetRect == null || targetRect.isEmpty() || drawable == null || cropRect == null) {
            return;
        }

        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }

        final RectF normalizedRect = new RectF(targetRect);

        // Clips to the unit square; a region wholly outside the image leaves the matrix untouched.
        if (!normalizedRect.intersect(0, 0, 1, 1)) {
            return;
        }

        final float scaleX = cropRect.width() / (normalizedRect.width() * drawable.getIntrinsicWidth());
        final float scaleY = cropRect.height() / (normalizedRect.height() * drawable.getIntrinsicHeight());
        // The max picks the scale at which the region covers the crop in both directions. Example:
        // width 0.5 of a 2000 px image shown in a 920 px crop gives scaleX 920 / 1000 = 0.92.
        final float desiredScale = Math.max(scaleX, scaleY);
        currentScale = Math.max(minScale, Math.min(maxScale, desiredScale));

        final Matrix matrix = imageMatrix;
        matrix.setScale(currentScale, currentScale);

        final float centerXInImage = normalizedRect.centerX() * drawable.getIntrinsicWidth();
        final float centerYInImage = normalizedRect.centerY() * drawable.getIntrinsicHeight();

        // Places the region's centre, scaled into view pixels, on the crop centre.
        final float translateX = cropRect.centerX() - centerXInImage * currentScale;
        final float translateY = cropRect.centerY() - centerYInImage * currentScale;

        matrix.postTranslate(translateX, translateY);

        // Centring a region near an image edge can leave part of the crop uncovered, and this
        // shift closes that gap.
        constrainImageToCrop(); // ensures no gap
        setImageMatrix(matrix);
        invalidate();
    }
}
