/*
 * Paints a downloaded header image behind an app bar and a scrolling list, cropped to the visible
 * space above the content, tinted, faded out toward its bottom and lit with soft glows behind the
 * overlay views. setImageUrl, attach, layout and inset changes all funnel into loadImageIfNeeded,
 * which starts one load at a time and tags it with requestId; reset cancels that load, bumps the
 * id and drops the bitmap. onLayout keeps the list's top padding under the header, and onDraw
 * reads the scroll position from window coordinates each frame to size the image and set the
 * children's background alpha. The dark flag suppresses the image and switches to the solid dark
 * background.
 */
package app.picker;

import app.media2.FlagResetter;
import app.media2.ImageCategory;
import app.media2.ImageLoader;

import com.google.android.material.appbar.AppBarLayout;
import app.insets.ConfigSnapshot;
import app.insets.InsetsAwareLayout;
import app.largetitle.ToolbarHelper;
import app.refresh.PullToRefreshLayout;
import app.ui.settings.ExpandableLayout;
import app.ui3.OrientationUtils;

import androidx.core.graphics.Insets;
import app.headers.HeaderClickListener;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.galaxy;

public final class HeaderImageView extends InsetsAwareLayout {

    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Light colour at alpha 112 of 255, drawn over the whole image area to wash it out.
     */
    public final Paint tintPaint = new Paint();
    /**
     * DST_IN keeps existing layer pixels only as far as the shader is opaque, so drawing it last
     * fades the image, tint and glows together.
     */
    public final Paint fadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Matrix matrix = new Matrix();
    public final Rect parentRect = new Rect();
    public final Rect childRect = new Rect();
    public final int[] windowLocation = new int[2];
    public final int[] parentLocation = new int[2];

    public final int colorLight;
    public final int colorDark;

    public ValueAnimator fadeAnimator;
    public View[] overlayViews = {};
    public PullToRefreshLayout anchorView;
    public RecyclerView recyclerView;
    public ExpandableLayout scrollParent;
    public FrameLayout contentView;
    public AppBarLayout headerView;
    public String imageUrl = "";
    public Bitmap bitmap;
    public FlagResetter loadTask;
    /**
     * Incremented by every reset and every new load; the current value is handed to the load's
     * HeaderClickListener.
     */
    public int requestId;
    /**
     * Opacity of the image layer, 0 to 1; it also scales how far the children's backgrounds fade,
     * and 0 makes onDraw skip the image.
     */
    public float imageAlpha;
    /**
     * Offset the fade gradient was last built for; -1 forces a build on the first drawn frame,
     * since a drawn offset is always positive.
     */
    public float lastGradientBottom = -1F;
    /**
     * Set once a load starts and cleared by reset; while set, loadImageIfNeeded issues no other
     * request.
     */
    public boolean loading;
    public boolean dark;

    public HeaderImageView(galaxy context, int colorLight, int colorDark) {
        super(context);
        this.colorLight = colorLight;
        this.colorDark = colorDark;
        this.dark = OrientationUtils.isTablet(context);
        setBackgroundColor(dark ? colorDark : colorLight);
        setWillNotDraw(false);
        tintPaint.setColor(colorLight);
        tintPaint.setAlpha(112);
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Strips the alpha so the gradient stops can OR in their own: 0x78 at the centre, 0x68 at
        // 55% of the radius, fully transparent at the edge.
        colorLight &= 0x00FFFFFF;
        circlePaint.setShader(new RadialGradient(0, 0, 1, new int[] {colorLight | 0x78000000, colorLight | 0x68000000, colorLight}, new float[] {0, 0.55F, 1}, Shader.TileMode.CLAMP));
    }

    public final void reset() {
        // After this the id no longer equals the one given to any load started earlier.
        ++requestId;
        FlagResetter task = loadTask;
        if (task != null)
            task.reset();
        loadTask = null;
        loading = false;
        ValueAnimator animator = fadeAnimator;
        if (animator != null)
            animator.cancel();
        fadeAnimator = null;
        // With bitmap null and loading false, the next loadImageIfNeeded call may start a fresh
        // request.
        bitmap = null;
        imageAlpha = 0;
        ToolbarHelper.setChildBackgroundAlpha(this, 1);
        invalidate();
    }

    @Override
    public final void onInsetsChanged(ConfigSnapshot configSnapshot) {
        // Insets become the header's top margin and the horizontal padding of header and list;
        // each value is written only when it differs, avoiding needless relayout.
        if (configSnapshot.hasInsets) {
            Insets state = configSnapshot.insets;
            View view = headerView;
            if (view != null && recyclerView != null) {
                ViewGroup.MarginLayoutParams header = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (header.topMargin != state.top) {
                    header.topMargin = state.top;
                    headerView.setLayoutParams(header);
                }
                if (headerView.getPaddingLeft() != state.left || headerView.getPaddingRight() != state.right)
                    headerView.setPadding(state.left, headerView.getPaddingTop(), state.right, headerView.getPaddingBottom());
                if (recyclerView.getPaddingLeft() != state.left || recyclerView.getPaddingRight() != state.right)
                    recyclerView.setPadding(state.left, recyclerView.getPaddingTop(), state.right, recyclerView.getPaddingBottom());
            }
        }
        boolean dark = configSnapshot.tablet;
        if (this.dark != dark) {
            this.dark = dark;
            // Entering dark mode drops the image; on leaving it the bitmap is still null, so the
            // loadImageIfNeeded call below fetches it again.
            if (dark)
                reset();
            setBackgroundColor(dark ? colorDark : colorLight);
            if (headerView != null)
                headerView.setBackgroundColor(Color.TRANSPARENT);
        }
        loadImageIfNeeded();
        invalidate();
    }

    /**
     * Applies the state once the anchor, list, scroll parent and overlay views are set: child
     * backgrounds start at full alpha until onDraw sets them from the scroll position, the list
     * padding follows on the next layout, and a load starts if it is due.
     */
    public final void applyScrollState() {
        ToolbarHelper.setChildBackgroundAlpha(this, 1);
        requestLayout();
        loadImageIfNeeded();
        invalidate();
    }

    public final void loadImageIfNeeded() {
        // Every condition must hold, so the call is cheap to repeat from layout, attach and insets
        // callbacks.
        if (!dark && bitmap == null && !loading && isAttachedToWindow() && getWidth() > 0 && !TextUtils.isEmpty(imageUrl)) {
            loading = true;
            int id = ++requestId;
            // Square request capped at 1024: a 1440-pixel-wide view asks for 1024x1024, a
            // 720-pixel one for 720x720.
            int size = Math.min(1024, getWidth());
            loadTask = ImageLoader.getInstance(getContext()).loadComposed(imageUrl, ImageCategory.IMAGE, size, size, new HeaderClickListener(this, id, (byte) 4));
        }
    }

    public final void setImageUrl(String imageUrl) {
        // Null becomes empty, and the literal strings null and undefined, in any case, count as no
        // URL.
        if (imageUrl == null)
            imageUrl = "";
        else
            imageUrl = imageUrl.trim();
        if ("null".equalsIgnoreCase(imageUrl) || "undefined".equalsIgnoreCase(imageUrl))
            imageUrl = "";
        // Only a changed URL resets, so setting the same URL again keeps the current bitmap.
        if (!TextUtils.equals(this.imageUrl, imageUrl)) {
            reset();
            this.imageUrl = imageUrl;
        }
        loadImageIfNeeded();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadImageIfNeeded();
    }

    @Override
    public final void onDescendantInvalidated(View child, View target) {
        super.onDescendantInvalidated(child, target);
        // Redraws this view when overlay views change, since the glows follow their positions.
        if (!dark && bitmap != null)
            invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancels the load and drops the bitmap; onAttachedToWindow starts loading again when the
        // view returns.
        reset();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dark || bitmap == null || imageAlpha <= 0 || scrollParent == null || scrollParent.getParent() == null || contentView == null || contentView.getHeight() <= 0) {
            ToolbarHelper.setChildBackgroundAlpha(this, 1);
            return;
        }
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        Rect rect = parentRect;
        rect.set(0, 0, width, height);
        scrollParent.offsetDescendantRectToMyCoords(contentView, rect);
        int[] windowLocation = this.windowLocation;
        getLocationInWindow(windowLocation);
        scrollParent.getLocationInWindow(parentLocation);
        float top = recyclerView.getPaddingTop() + anchorView.getTop();
        // shift is how far the scroll parent's top lies below this view's top, less the list's
        // header space; it turns negative as the list scrolls up.
        float shift = parentLocation[1] - windowLocation[1] - top;
        // visible height of the image area and its vertical shift when scrolled up
        float offset = Math.max(0, shift) + (rect.exactCenterY() + top);
        // Example: top 100, scroll parent 300 px below this view and content centre 150 give shift
        // 100, offset 350, translation 0; with shift -50 the offset is 250 and the image moves up
        // 50.
        float translation = Math.min(0, shift);
        if (offset <= 0 || translation + offset <= 0) {
            ToolbarHelper.setChildBackgroundAlpha(this, 1);
            return;
        }
        float maxSpacing = getResources().getDisplayMetrics().density * 96;
        // The fade band ends at offset and spans the larger of 48% of offset and 96dp; at density
        // 2 and offset 350 it is 192 px, so bottom is 158.
        float bottom = Math.max(0, offset - Math.max(offset * 0.48F, maxSpacing));
        // Position of the header's vertical centre in the fade band: 0 above it, 1 at or past its
        // end.
        float alpha = Math.max(0, Math.min(1, (headerView.getTop() + headerView.getHeight() * 0.5F - translation - bottom) / Math.max(1, offset - bottom)));
        // Piecewise ramp, continuous at 0.702 for 0.5: from 1 down to 0.702 over the first half,
        // then down to 0 at the band's end.
        if (alpha <= 0.5F)
            alpha = 1 - alpha * 0.2980392F * 2;
        else
            alpha = (1 - alpha) * 0.7019608F * 2;
        // With a full image the children's backgrounds end at 0.16 when the header is above the
        // band, about 0.41 mid band, and 1 past it.
        alpha = 1 - alpha * imageAlpha * 0.84000003F;
        ToolbarHelper.setChildBackgroundAlpha(this, alpha);
        Paint fadePaint = this.fadePaint;
        // bottom depends only on offset and density, so the gradient is rebuilt only when offset
        // moves.
        if (lastGradientBottom != offset) {
            lastGradientBottom = offset;
            // Opaque to 70% to transparent: under DST_IN this keeps the top of the layer and fades
            // it out across the band.
            fadePaint.setShader(new LinearGradient(0, bottom, 0, offset, new int[] {Color.BLACK, Color.BLACK & 0xB3FFFFFF, Color.TRANSPARENT}, new float[] {0, 0.5F, 1}, Shader.TileMode.CLAMP));
        }
        int saveCount = canvas.save();
        canvas.translate(0, translation);
        canvas.clipRect(0, 0, getWidth(), offset);
        // Image, tint and glows share one layer composited at imageAlpha, so they fade in
        // together.
        int layerCount = canvas.saveLayerAlpha(0, 0, getWidth(), offset, Math.round(imageAlpha * 255));
        // Centre-crop, with alpha reused for the scale: width 1080, offset 600 and a 1024x1024
        // bitmap give scale 1.0547, a 1080-pixel square shifted up by 240.
        matrix.setScale(alpha = Math.max(getWidth() / (float) bitmap.getWidth(), offset / bitmap.getHeight()), alpha);
        matrix.postTranslate((getWidth() - alpha * bitmap.getWidth()) * 0.5F, (offset - alpha * bitmap.getHeight()) * 0.5F);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        canvas.drawRect(0, 0, getWidth(), offset, tintPaint);
        View[] views = overlayViews;
        height = views.length;
        maxSpacing = getResources().getDisplayMetrics().density;
        // soft glow behind each visible overlay view
        for (bottom = 0; bottom < height; ++bottom) {
            View view = views[(int) bottom];
            if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
                width = view.getWidth();
                int h = view.getHeight();
                rect = childRect;
                rect.set(0, 0, width, h);
                scrollParent.offsetDescendantRectToMyCoords(view, rect);
                // Moves the overlay centre from scroll parent coordinates into this view's, and
                // undoes the canvas translation so the glow stays on the view.
                float cx = rect.exactCenterX() + (parentLocation[0] - windowLocation[0]);
                float cy = rect.exactCenterY() + (parentLocation[1] - windowLocation[1]) - translation;
                // Ellipse radii reach 24dp past each side and 16dp past top and bottom; scaling
                // the canvas stretches the unit-circle shader to fit.
                float a = rect.width() * 0.5F + maxSpacing * 24;
                float b = rect.height() * 0.5F + maxSpacing * 16;
                int sc = canvas.save();
                canvas.translate(cx, cy);
                canvas.scale(a, b);
                canvas.drawCircle(0, 0, 1, circlePaint);
                canvas.restoreToCount(sc);
            }
        }
        // Masks everything in the layer with the fade gradient before the layer is composited.
        canvas.drawRect(0, 0, getWidth(), offset, fadePaint);
        canvas.restoreToCount(layerCount);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View view = headerView;
        if (view != null && anchorView != null && recyclerView != null) {
            // List content starts below the header: header bottom 200 and anchor top 56 give top
            // padding 144, never negative.
            int paddingTop = Math.max(0, view.getBottom() - anchorView.getTop());
            if (recyclerView.getPaddingTop() != paddingTop)
                recyclerView.setPadding(recyclerView.getPaddingLeft(), paddingTop, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
        }
        loadImageIfNeeded();
        invalidate();
    }
}
