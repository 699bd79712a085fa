/*
 * Draws a rounded glass panel that shows a refracted, optionally blurred copy of whatever lies
 * behind it in the window. A capture walks the root of the source view's hierarchy and draws
 * everything up to, but not including, this view and the excluded subtree. It records into a
 * RenderNode whose RenderEffect chains the RuntimeShader with a blur, or, once that path has
 * failed, into two swapped ARGB bitmaps read through BitmapShaders. Setters only mark
 * contentDirty, and onDraw uploads the shader uniforms lazily before painting a tint, a gradient
 * body and a highlight stroke on top. Below API 33, or below API 31 in gaussian-only mode, nothing
 * is captured or refracted.
 */
package app.glass;

import graphics.CanvasSizeCheck;

import app.camera.output.CachedMotionPhoto;

import shader.ShaderHelper;

import observer.PreDrawListener;

import render.RenderNodeHelper;

import app.widget.picker.ActionRunnable;

import app.imageviewer.pager.OutlineProvider;

import compat.MediaExtractorsFactory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RecordingCanvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.RuntimeShader;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.talverex.sailboat.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class LiquidGlassView extends android.view.View {
    private static final float DEFAULT_EDGE_EXPONENT = 0.3f;

    public final float density;
    /**
     * Passed to the shader's depth-effect uniform on every uniform upload; no setter changes it.
     */
    public final float edgeExponent = DEFAULT_EDGE_EXPONENT;

    /**
     * Stays null below API 33, because the constructor returns before loading the shader source.
     */
    public RuntimeShader liquidShader;
    /**
     * The defaults for radius, refraction height and offset are in dp and turned into pixels in
     * the constructor; the setters take pixels directly.
     */
    public float cornerRadius = 28f;
    public float refractionHeight = 20f;
    /**
     * Kept at zero or below by both offset setters; the default -70 dp becomes -140 px at density
     * 2.
     */
    public float refractionOffset = -70f;
    public float dispersion = 0.5f;
    public float blurRadius = 0f;
    public float overlayRed = 1f;
    public float overlayGreen = 1f;
    public float overlayBlue = 1f;
    /**
     * Capped at 0.18 by setOverlayColor, so the overlay never dominates the refracted content.
     */
    public float overlayAlpha = 0.06f;
    /**
     * Minimum gap between non-forced captures; setFps keeps it between 8 and 67 ms.
     */
    public int frameIntervalMs = 8;

    /**
     * Holds the root view of whatever was passed in, not the view itself, so captures always start
     * at the top of the window's hierarchy.
     */
    public View sourceView;
    public View excludedView;
    public long lastCaptureTime = 0L;
    public boolean preDrawAttached = false;
    /**
     * Set when uniforms or the bound input shader must be uploaded again; onDraw clears it only
     * after a full successful upload.
     */
    public boolean contentDirty = true;
    public boolean captured = false;
    /**
     * True only while drawSourceTree runs, so onDraw does nothing if it is reached during a
     * capture.
     */
    public boolean capturing = false;
    public boolean usingRenderNode = false;
    /**
     * Once set, the RenderNode path is never tried again and every capture uses the bitmap pair.
     */
    public boolean renderFailed = false;
    public boolean gaussianBlurOnly = false;

    /**
     * Front buffer, read through shaderA and drawn directly in gaussian-only mode; bufferB is the
     * back buffer that captureCanvas draws into.
     */
    public Bitmap bufferA;
    public Bitmap bufferB;
    public Canvas captureCanvas;
    public RenderNode captureNode;
    public RenderEffect blurEffect;
    public BitmapShader shaderA;
    public BitmapShader pendingShader;
    /**
     * Always equals shaderA after a bitmap capture; it is the shader bound as the liquid shader's
     * input.
     */
    public BitmapShader activeShader;

    /**
     * Window coordinates of the source root and of this view, used to line the source content up
     * with this view's origin.
     */
    public final int[] sourceLocation = new int[2];
    public final int[] selfLocation = new int[2];
    public final Paint glassPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clipPath = new Path();
    public final Rect tempBounds = new Rect();
    public final Rect visibleRect = new Rect();
    public final RectF clipRect = new RectF();
    public final Matrix shaderMatrix = new Matrix();
    public final PreDrawListener preDrawListener = new PreDrawListener(this);

    public LiquidGlassView(Context context) {
        super(context);
        // The density scaling of the three defaults runs once here; setRadiusPx and the refraction
        // setters overwrite them with raw pixel values.
        density = getResources().getDisplayMetrics().density;
        cornerRadius *= density;
        refractionHeight *= density;
        refractionOffset *= density;

        setWillNotDraw(false);
        // A hardware layer keeps the canvas hardware-accelerated, which onDraw needs for the
        // shader and RenderNode paths.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // With the outline provider set below, drawing is clipped to the view's outline as well as
        // to the rounded path used in onDraw.
        setClipToOutline(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.2f * density);
        fillPaint.setStyle(Paint.Style.FILL);
        tintPaint.setStyle(Paint.Style.FILL);
        tintPaint.setColor(Color.argb(32, 255, 255, 255));
        setOutlineProvider(new OutlineProvider(this, (byte) 5));

        // Below API 33 the view hides itself and skips shader loading, leaving liquidShader null.
        if (!isAtLeastT()) {
            setVisibility(GONE);
            return;
        }

        try {
            Resources resources = getResources();
            ShaderEffects.doNothing();
            String source;
            // Reads the raw shader source line by line, adding back a newline after each line so
            // that line comments in the source still end where they did.
            try (InputStream is = resources.openRawResource(R.raw.liquidglass_effect);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append('\n');
                }
                source = builder.toString();
            }
            liquidShader = ShaderHelper.createShader(source);
        } catch (IOException exception) {
            // A read failure is passed with its cause to MediaExtractorsFactory.__throwISE instead
            // of leaving liquidShader unset.
            MediaExtractorsFactory.__throwISE("Unable to load liquid glass shader", exception);
        }
    }

    /**
     * API 31 is Android 12, which gaussian-only mode needs for RenderEffect blur.
     */
    public static boolean isAtLeastS() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /**
     * API 33 is Android 13, the first level with RuntimeShader.
     */
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /**
     * The listener is removed before sourceView is reassigned, so it comes off the old root's tree
     * observer and is then added to the new one; the forced capture runs even inside the frame
     * interval.
     */
    public void setCaptureSourceView(View view) {
        removePreDrawListener();
        sourceView = view == null ? null : view.getRootView();
        captured = false;
        contentDirty = true;
        addPreDrawListener();
        updateCapture(true);
    }

    /**
     * A forced recapture applies the new exclusion at once; the view itself is not stored as a
     * root.
     */
    public void setExcludeView(View view) {
        excludedView = view;
        updateCapture(true);
    }

    public void setCaptureScale(float scale) {
    }

    public void setUseRgb565(boolean useRgb565) {
    }

    /**
     * fps is clamped to 15..120 and turned into a period: 60 gives round(16.67) = 17 ms, 200
     * becomes 120 and gives 8 ms, and 0 becomes 15 and gives 67 ms.
     */
    public void setFps(int fps) {
        int clamped = Math.max(15, Math.min(120, fps));
        frameIntervalMs = Math.max(8, Math.round(1000f / clamped));
    }

    public void setRadiusPx(float radiusPx) {
        // Negative radii become 0; the outline is invalidated so the outline clip is recomputed
        // together with the shader's corner radii.
        cornerRadius = Math.max(0f, radiusPx);
        contentDirty = true;
        invalidateOutline();
        invalidate();
    }

    public void setStrokeWidthPx(float strokeWidthPx) {
        strokePaint.setStrokeWidth(Math.max(0f, strokeWidthPx));
        invalidate();
    }

    /**
     * The shader gets the RGB as 0..1 floats and a reduced alpha: alpha 128 gives 0.502 * 0.25 =
     * 0.125, while alpha 255 gives 0.25, capped to 0.18. The fallback tint keeps the full ARGB
     * color.
     */
    public void setOverlayColor(int color) {
        float alpha = Color.alpha(color) / 255f;
        overlayRed = Color.red(color) / 255f;
        overlayGreen = Color.green(color) / 255f;
        overlayBlue = Color.blue(color) / 255f;
        overlayAlpha = Math.min(0.18f, alpha * 0.25f);
        tintPaint.setColor(color);
        contentDirty = true;
        invalidate();
    }

    public void setBlurRadiusPx(float radiusPx) {
        // Clamped to 0..64 px; in gaussian-only mode it is applied to the view's own render effect
        // right away, and blurEffect is dropped so it is rebuilt.
        blurRadius = Math.max(0f, Math.min(64f, radiusPx));
        if (gaussianBlurOnly) {
            applyBlurRadius();
        }
        this.blurEffect = null;
        contentDirty = true;
        invalidate();
    }

    public void setRefractionHeightPx(float value) {
        // At least 1 px, so the refraction band never collapses to zero width.
        refractionHeight = Math.max(1f, value);
        contentDirty = true;
        invalidate();
    }

    public void setRefractionOffsetPx(float value) {
        // Forces the sign to negative: 30 becomes -30, and -30 stays -30.
        refractionOffset = value > 0f ? -value : value;
        contentDirty = true;
        invalidate();
    }

    public void setMaxWarpInsetPx(float value) {
        // A warp inset of 12 becomes an offset of -12, and negative input becomes -0.
        refractionOffset = -Math.max(0f, value);
        contentDirty = true;
        invalidate();
    }

    /**
     * Both this and setWarpBandPx just forward to setRefractionHeightPx.
     */
    public void setSampleEdgePx(float value) {
        setRefractionHeightPx(value);
    }

    public void setWarpBandPx(float value) {
        setRefractionHeightPx(value);
    }

    public void setWarpExponent(float value) {
    }

    public void setDispersion(float value) {
        // Clamped to 0..1 before it reaches the chromatic-aberration uniform.
        dispersion = Math.max(0f, Math.min(1f, value));
        contentDirty = true;
        invalidate();
    }

    /**
     * Switches between a plain blur of the captured content, which needs only API 31, and full
     * refraction, which needs API 33. Either way the capture is invalidated and redone at once.
     */
    public void setGaussianBlurOnly(boolean enabled) {
        gaussianBlurOnly = enabled;
        if (enabled) {
            setVisibility(isAtLeastS() ? VISIBLE : GONE);
            if (captureNode != null && Build.VERSION.SDK_INT >= 31) {
                // Clears the shader effect on the capture node so that, in this mode, only the
                // view-level blur from applyBlurRadius applies.
                captureNode.setRenderEffect(null);
            }
            applyBlurRadius();
        } else {
            if (Build.VERSION.SDK_INT >= 31) {
                // Leaving gaussian-only mode removes the view-level blur, because blur is then
                // chained into the capture node's effect in onDraw.
                CachedMotionPhoto.resetRenderEffect(this);
            }
            setVisibility(isAtLeastT() ? VISIBLE : GONE);
        }
        captured = false;
        contentDirty = true;
        updateCapture(true);
        invalidate();
    }

    public final void applyBlurRadius() {
        if (gaussianBlurOnly && Build.VERSION.SDK_INT >= 31) {
            // Radii under half a pixel are treated as no blur, so the effect is removed instead of
            // set.
            if (blurRadius < 0.5f) {
                CachedMotionPhoto.resetRenderEffect(this);
            } else {
                setRenderEffect(CachedMotionPhoto.createBlurEffect(blurRadius, blurRadius));
            }
        }
    }

    public final void addPreDrawListener() {
        // The preDrawAttached flag keeps the listener registered at most once and only removed
        // when it was actually added.
        if (sourceView != null && !preDrawAttached) {
            sourceView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            preDrawAttached = true;
        }
    }

    public final void removePreDrawListener() {
        if (sourceView != null && preDrawAttached) {
            sourceView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            preDrawAttached = false;
        }
    }

    public final void updateCapture(boolean force) {
        // Returns early on unsupported API levels, when the view is hidden, fully transparent or
        // off screen, or when there is no source or size.
        if (!(gaussianBlurOnly ? isAtLeastS() : isAtLeastT())) return;
        if (!isShown() || getWindowVisibility() != VISIBLE) return;
        if (getAlpha() <= 0f) return;
        if (!getGlobalVisibleRect(visibleRect)) return;

        View source = sourceView;
        int width = getWidth();
        int height = getHeight();
        if (source == null || width <= 0 || height <= 0) return;

        long now = System.currentTimeMillis();
        // Throttle: if the last capture was at 1000 ms and frameIntervalMs is 8, a non-forced call
        // at 1005 ms returns and one at 1008 ms captures.
        if (!force && captured && now - lastCaptureTime < frameIntervalMs) return;

        source.getLocationInWindow(sourceLocation);
        getLocationInWindow(selfLocation);
        // Scales are measured from this view up to the source, so content drawn in window units
        // matches the on-screen size of a scaled view.
        float scaleX = computeScale(true);
        float scaleY = computeScale(false);
        boolean hwui = false;
        capturing = true;
        try {
            // The RenderNode recording is tried first unless it has failed before; a failure
            // inside it sets renderFailed, and the bitmap path then runs in the same call.
            if (!renderFailed && recordLocalCapture(source, width, height, scaleX, scaleY)) {
                hwui = true;
                usingRenderNode = true;
            } else {
                captureBitmaps(source, width, height, scaleX, scaleY);
                usingRenderNode = false;
            }
        } finally {
            capturing = false;
        }
        lastCaptureTime = now;
        captured = true;
        // After a bitmap capture the buffers have been swapped, so the input shader must be
        // rebound in onDraw; a recorded node needs no rebinding.
        if (!hwui) contentDirty = true;
        postInvalidateOnAnimation();
    }

    /**
     * Multiplies the X or Y scale of this view and each ancestor below the source. Scale 0.5 on
     * this view inside a parent at 2 gives 1. The absolute value handles mirroring, and the 0.01
     * floor keeps 1/scale finite.
     */
    public final float computeScale(boolean horizontal) {
        float scale = 1f;
        View view = this;
        View source = sourceView;
        while (view != null && view != source) {
            scale *= horizontal ? view.getScaleX() : view.getScaleY();
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        return Math.max(0.01f, Math.abs(scale));
    }

    public final void captureBitmaps(View source, int width, int height, float scaleX, float scaleY) {
        // Buffers are recreated when the size changed or either was recycled; releaseCapture also
        // discards any RenderNode state first.
        if (bufferB == null || bufferA == null
                || bufferB.getWidth() != width || bufferB.getHeight() != height
                || bufferA.getWidth() != width || bufferA.getHeight() != height
                || bufferB.isRecycled() || bufferA.isRecycled()) {
            releaseCapture();
            bufferA = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bufferB = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            captureCanvas = new Canvas(bufferB);
            shaderA = new BitmapShader(bufferA, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            pendingShader = new BitmapShader(bufferB, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            ShaderEffects.setLinearFilter(shaderA);
            ShaderEffects.setLinearFilter(pendingShader);
            activeShader = shaderA;
            shaderMatrix.reset();
            shaderA.setLocalMatrix(shaderMatrix);
            pendingShader.setLocalMatrix(shaderMatrix);
        }
        if (bufferB == null || captureCanvas == null) return;
        int restore = captureCanvas.save();
        // The back buffer still holds an older frame, so it is cleared to transparent before
        // drawing.
        captureCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Scaling is undone before translating. With the source at (0,0) and this view at
        // (40,100), the translate of (-40,-100) puts the source pixel at (40,100) on this view's
        // origin.
        captureCanvas.scale(1f / scaleX, 1f / scaleY);
        captureCanvas.translate(sourceLocation[0] - selfLocation[0],
                sourceLocation[1] - selfLocation[1]);
        drawSourceTree(captureCanvas, source, source, false);
        captureCanvas.restoreToCount(restore);

        // Swap the freshly drawn buffer to the front and draw into the other one next time.
        Bitmap bitmap = bufferB;
        bufferB = bufferA;
        bufferA = bitmap;
        BitmapShader shader = shaderA;
        shaderA = pendingShader;
        pendingShader = shader;
        activeShader = shaderA;
        // Points the canvas at the new back buffer, so the next capture never draws into the
        // bitmap currently being sampled.
        if (captureCanvas != null && bufferB != null) {
            captureCanvas.setBitmap(bufferB);
        }
    }

    /**
     * Records the same scaled, offset source drawing into a display list and returns true. Any
     * runtime or linkage error disables this path for good and returns false so the caller falls
     * back to bitmaps.
     */
    public final boolean recordLocalCapture(View source, int width, int height, float scaleX, float scaleY) {
        try {
            if (captureNode == null) {
                captureNode = new RenderNode("LiquidGlassLocalCapture");
            }
            captureNode.setPosition(0, 0, width, height);
            // endRecording sits in a finally because a recording left open would leave the node
            // unusable.
            RecordingCanvas canvas = captureNode.beginRecording(width, height);
            try {
                canvas.scale(1f / scaleX, 1f / scaleY);
                canvas.translate(sourceLocation[0] - selfLocation[0], sourceLocation[1] - selfLocation[1]);
                drawSourceTree(canvas, source, source, false);
            } finally {
                captureNode.endRecording();
            }
            return true;
        } catch (RuntimeException | LinkageError ignored) {
            renderFailed = true;
            usingRenderNode = false;
            if (captureNode != null) captureNode.discardDisplayList();
            captureNode = null;
            blurEffect = null;
            return false;
        }
    }

    // Draws the source hierarchy behind this view, stopping at this view and at the excluded view.
    public final void drawSourceTree(Canvas canvas, View view, View root, boolean withChildOffset) {
        // The root is drawn even if it is this view or the excluded view; other views are skipped
        // when they are this view or lie inside the excluded subtree.
        if (view.getVisibility() != VISIBLE) return;
        if (view != root && view == this) return;
        View exclude = excludedView;
        if (view != root && exclude != null && exclude != root && isDescendantOf(view, exclude)) return;
        int restore = canvas.save();
        // The root comes in already positioned by the caller. Children are placed the way a
        // ViewGroup places them: left/top minus the parent's scroll, then the child's transform
        // matrix.
        if (withChildOffset) {
            View parent = view.getParent() instanceof View ? (View) view.getParent() : null;
            int scrollX = parent != null ? parent.getScrollX() : 0;
            int scrollY = parent != null ? parent.getScrollY() : 0;
            canvas.translate(view.getLeft() - scrollX, view.getTop() - scrollY);
            if (!view.getMatrix().isIdentity()) {
                canvas.concat(view.getMatrix());
            }
        }
        // Empty, fully transparent, or oversized views are skipped, with the canvas restored
        // before returning.
        if (view.getWidth() <= 0 || view.getHeight() <= 0 || view.getAlpha() <= 0f
                || CanvasSizeCheck.isOversized(canvas, view.getWidth(), view.getHeight())) {
            canvas.restoreToCount(restore);
            return;
        }
        exclude = excludedView;
        boolean containsSelf = isDescendantOf(this, view);
        boolean containsExcluded = exclude != null && exclude != root && isDescendantOf(exclude, view);
        // A view whose subtree holds neither this view nor the excluded view is drawn whole. Its
        // own scroll is undone first, as a parent would do before drawing it.
        if (!(view instanceof ViewGroup) || (!containsSelf && !containsExcluded)) {
            canvas.translate(-view.getScrollX(), -view.getScrollY());
            view.draw(canvas);
            canvas.restoreToCount(restore);
            return;
        }

        // For a group that holds this view or the excluded view, the background, the children and
        // the foreground are drawn by hand so the traversal can stop partway through.
        int childWidth = view.getWidth();
        int childHeight = view.getHeight();
        Drawable background = view.getBackground();
        if (background != null) {
            tempBounds.set(background.getBounds());
            background.setBounds(0, 0, childWidth, childHeight);
            background.draw(canvas);
            background.setBounds(tempBounds);
        }
        ViewGroup group = (ViewGroup) view;
        for (int index = 0; index < group.getChildCount(); index++) {
            View child = group.getChildAt(index);
            // Children are visited in drawing order, so reaching this view ends the loop and
            // leaves out every later sibling that would be painted above the glass.
            if (child == this) break;
            exclude = excludedView;
            // A child lying inside the excluded view ends the loop, so it and all later siblings
            // are left out.
            if (exclude != null && exclude != root && isDescendantOf(child, exclude)) break;
            exclude = excludedView;
            // A child holding this view or the excluded view is drawn only partly by the recursive
            // call, and then the loop stops, because later siblings sit above that point.
            boolean hitLater = isDescendantOf(this, child) || exclude != null && exclude != root
                    && isDescendantOf(exclude, child);
            drawSourceTree(canvas, child, root, true);
            if (hitLater) break;
        }
        childWidth = view.getWidth();
        childHeight = view.getHeight();
        // The foreground is drawn even for partly drawn groups, with its bounds restored
        // afterwards like the background's.
        Drawable foreground = view.getForeground();
        if (foreground != null) {
            tempBounds.set(foreground.getBounds());
            foreground.setBounds(0, 0, childWidth, childHeight);
            foreground.draw(canvas);
            foreground.setBounds(tempBounds);
        }
        canvas.restoreToCount(restore);
    }

    /**
     * Walks up the parent chain and counts the view itself as its own descendant.
     */
    public static boolean isDescendantOf(View view, View ancestor) {
        View current = view;
        while (current != null) {
            if (current == ancestor) return true;
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return false;
    }

    /**
     * Frees every capture resource; the isRecycled checks stop a double recycle when called
     * repeatedly.
     */
    public final void releaseCapture() {
        if (captureNode != null) captureNode.discardDisplayList();
        captureNode = null;
        blurEffect = null;
        usingRenderNode = false;
        activeShader = null;
        shaderA = null;
        pendingShader = null;
        captureCanvas = null;
        if (bufferA != null && !bufferA.isRecycled()) bufferA.recycle();
        if (bufferB != null && !bufferB.isRecycled()) bufferB.recycle();
        bufferA = null;
        bufferB = null;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        removePreDrawListener();
        // Re-resolves the root, since the source's root can change once the hierarchy is attached,
        // and moves the listener to it before forcing a capture.
        sourceView = sourceView == null ? null : sourceView.getRootView();
        addPreDrawListener();
        updateCapture(true);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The listener is removed before the buffers are freed, so no capture can start on
        // released state.
        removePreDrawListener();
        releaseCapture();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The gradients are sized to the new bounds, and the buffers are released because their
        // size no longer matches; the forced capture then reallocates them.
        captured = false;
        contentDirty = true;
        if (width > 0 && height > 0) {
            LinearGradient highlight = new LinearGradient(
                width * 0.18f,
                0f,
                width * 0.86f,
                (float) height,
                new int[] {
                    Color.argb(120, 255, 255, 255),
                    Color.argb(48, 255, 255, 255),
                    Color.argb(16, 255, 255, 255),
                    Color.argb(72, 255, 255, 255)
                },
                new float[] {0f, 0.34f, 0.72f, 1f},
                Shader.TileMode.CLAMP
            );
            strokePaint.setShader(highlight);
            LinearGradient body = new LinearGradient(
                0f,
                0f,
                0f,
                (float) height,
                new int[] {
                    Color.argb(38, 255, 255, 255),
                    Color.argb(10, 255, 255, 255),
                    Color.argb(10, 0, 0, 0),
                    Color.argb(24, 255, 255, 255)
                },
                new float[] {0f, 0.34f, 0.78f, 1f},
                Shader.TileMode.CLAMP
            );
            fillPaint.setShader(body);
        }
        releaseCapture();
        updateCapture(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!(gaussianBlurOnly ? isAtLeastS() : isAtLeastT())) return;
        // Skips drawing while a capture is walking the hierarchy.
        if (capturing) return;
        if (gaussianBlurOnly) {
            if (!captured) return;
            // In gaussian-only mode the raw capture is drawn unrefracted; the blur comes from the
            // view-level render effect.
            if (usingRenderNode && captureNode != null && captureNode.hasDisplayList()) {
                canvas.drawRenderNode(captureNode);
                return;
            }
            if (bufferA != null && !bufferA.isRecycled()) {
                canvas.drawBitmap(bufferA, 0f, 0f, blurPaint);
            }
            return;
        }
        // A software canvas cannot draw the runtime shader or a RenderNode, so it gets only the
        // tint, body and stroke.
        if (!canvas.isHardwareAccelerated()) {
            drawFallback(canvas);
            return;
        }

        if (liquidShader != null && captured) {
            updateUniforms:
            if (contentDirty && getWidth() > 0 && getHeight() > 0) {
                ShaderEffects.setSize(liquidShader, new float[] {getWidth(), getHeight()});
                ShaderHelper.setOffset(liquidShader, new float[] {0f, 0f});
                ShaderHelper.setCornerRadii(liquidShader,
                    new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius});
                ShaderHelper.setRefractionHeight(liquidShader, refractionHeight);
                ShaderHelper.setRefractionOffset(liquidShader, refractionOffset);
                ShaderEffects.setDepthEffect(liquidShader, edgeExponent);
                ShaderEffects.setChromaticAberration(liquidShader, dispersion);
                ShaderEffects.setBlurRadius(liquidShader, usingRenderNode ? 0f : blurRadius);
                ShaderEffects.setContrast(liquidShader);
                ShaderEffects.setWhitePoint(liquidShader);
                ShaderEffects.setChromaMultiplier(liquidShader);
                ShaderHelper.setOverlayColor(liquidShader, new float[] {overlayRed, overlayGreen, overlayBlue});
                ShaderHelper.setOverlayAlpha(liquidShader, overlayAlpha);
                if (usingRenderNode && captureNode != null) {
                    try {
                        RenderEffect effect = null;
                        // The effect is rebuilt here whenever the uniforms change, and the result
                        // is kept in blurEffect.
                        if (effect == null) {
                            effect = ShaderHelper.createRenderEffect(liquidShader);
                            if (blurRadius >= 0.5f) {
                                // createChainEffect applies the inner effect first, so the capture
                                // is blurred and then refracted.
                                effect = RenderEffect.createChainEffect(effect,
                                    CachedMotionPhoto.createBlurEffect(blurRadius, blurRadius));
                            }
                            blurEffect = effect;
                        }
                        RenderNodeHelper.setRenderEffect(captureNode, effect);
                    } catch (RuntimeException | LinkageError ignored) {
                        // On failure the node is dropped and captured is cleared, then an
                        // ActionRunnable is posted. The labeled break skips clearing contentDirty,
                        // so uniforms are uploaded again for the bitmap path.
                        renderFailed = true;
                        usingRenderNode = false;
                        if (captureNode != null) captureNode.discardDisplayList();
                        captureNode = null;
                        blurEffect = null;
                        captured = false;
                        post(new ActionRunnable(this, (byte) 5));
                        break updateUniforms;
                    }
                } else if (activeShader != null) {
                    // The front buffer's shader becomes the liquid shader's input, and glassPaint
                    // draws with the result.
                    ShaderHelper.setInputShader(liquidShader, activeShader);
                    glassPaint.setShader(liquidShader);
                }
                contentDirty = false;
            }

            if (usingRenderNode && captureNode != null && captureNode.hasDisplayList()) {
                // The node's effect covers the full rectangle, so it is clipped to the rounded
                // shape before drawing.
                int restore = canvas.save();
                clipRect.set(0f, 0f, getWidth(), getHeight());
                clipPath.reset();
                clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
                canvas.clipPath(clipPath);
                canvas.drawRenderNode(captureNode);
                canvas.restoreToCount(restore);
            } else if (activeShader != null) {
                clipRect.set(0f, 0f, getWidth(), getHeight());
                canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, glassPaint);
            }
        }

        // The overlay is drawn in every hardware case, even before the first capture, so the panel
        // is visible while content is pending.
        drawFallback(canvas);
    }

    /**
     * Paints the tint, then the vertical body gradient, then the diagonal highlight stroke, all
     * clipped to the rounded rectangle. Because a stroke is centred on the outline, only its inner
     * half stays visible.
     */
    public final void drawFallback(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        clipRect.set(0f, 0f, width, height);
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);

        int restore = canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, tintPaint);
        canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, strokePaint);
        canvas.restoreToCount(restore);
    }

}
