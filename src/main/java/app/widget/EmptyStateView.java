/*
 * Empty-state row for a RecyclerView, showing a tinted image above a centred message. It grows to
 * fill whatever height the list has left below the items above it. PreDrawListener kind 0 shares
 * parentHeight, scrollOffset and the scratch rects and arrays with it. On each frame that listener
 * recomputes both values, requests a new layout when the height must change, and shifts
 * contentLayout so it stays centred on screen. The listener is added on attach and removed on
 * detach.
 */
package app.widget;

import app.base.BaseActivity;
import app.theme.ColorUtils;


import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.R;

public final class EmptyStateView extends FrameLayout {
    public final TextView textView;
    public final ImageView imageView;
    public final LinearLayout contentLayout;

    /**
     * parentHeight is the list's height minus its vertical padding; scrollOffset is the height
     * taken by the items above this row. onMeasure and the pre-draw listener both write them.
     */
    public int parentHeight;
    public int scrollOffset;

    public EmptyStateView(BaseActivity activity, int messageColor) {
        super(activity);
        // RecyclerView layout params because the view is added as a list item: -1 fills the width,
        // -2 wraps the height.
        RecyclerView.LayoutParams rootParams = new RecyclerView.LayoutParams(
                -1,
                -2
        );
        setLayoutParams(rootParams);
        // Clips contentLayout when its translation moves it past this view's edges.
        setClipChildren(true);
        contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        int padding = ColorUtils.dipToPx(12);
        contentLayout.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams contentParams =
                new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER);
        addView(contentLayout, contentParams);

        imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.ic_empty_search);
        imageView.setImageTintList(ColorStateList.valueOf(messageColor));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams imageParams =
                new LinearLayout.LayoutParams(
                        ColorUtils.dipToPx(200),
                        ColorUtils.dipToPx(144)
                );
        contentLayout.addView(imageView, imageParams);

        textView = new TextView(activity);
        textView.setTextColor(messageColor);
        textView.setTextSize(14F);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        LinearLayout.LayoutParams textParams =
                new LinearLayout.LayoutParams(
                        -1,
                        -2
                );
        textParams.topMargin = ColorUtils.dipToPx(8);
        contentLayout.addView(textView, textParams);
    }

    /**
     * Resetting scrollOffset and the translation makes the next measure use the full parent height
     * until the next pre-draw pass recomputes the offset. The text's top margin is dropped when
     * the image is hidden so the text is not pushed down by a gap.
     */
    public void setMessage(String message, boolean showImage) {
        textView.setText(message);
        imageView.setVisibility(showImage ? VISIBLE : GONE);
        LinearLayout.LayoutParams textParams =
                (LinearLayout.LayoutParams) textView.getLayoutParams();
        textParams.topMargin = showImage ? ColorUtils.dipToPx(8) : 0;
        textView.setLayoutParams(textParams);
        scrollOffset = 0;
        contentLayout.setTranslationY(0F);
        requestLayout();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The observer is kept so detach removes the listener from the same observer it was added
        // to.
        treeObserver = getViewTreeObserver();
        treeObserver.addOnPreDrawListener(preDrawListener);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing from an observer that is no longer alive throws IllegalStateException, hence
        // the isAlive check.
        if (treeObserver != null && treeObserver.isAlive()) {
            treeObserver.removeOnPreDrawListener(preDrawListener);
        }
        treeObserver = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // parentHeight is only updated once the parent has a measured height, so an early pass
        // keeps the previous value, which starts at 0.
        if (getParent() instanceof RecyclerView) {
            RecyclerView parent = (RecyclerView) getParent();
            if (parent.getMeasuredHeight() > 0) {
                this.parentHeight = Math.max(
                        0,
                        parent.getMeasuredHeight()
                                - parent.getPaddingTop()
                                - parent.getPaddingBottom()
                );
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: inner parent height 1000, scrollOffset 300, content 400 gives 700; with
        // scrollOffset 800 it gives max(400, 200) = 400. resolveSize then honours the spec, so
        // AT_MOST 500 yields 500 and UNSPECIFIED yields 700.
        int desiredHeight =
                Math.max(contentLayout.getMeasuredHeight(), parentHeight - scrollOffset);
        setMeasuredDimension(getMeasuredWidth(), resolveSize(desiredHeight, heightMeasureSpec));
    }

    /**
     * The listener and the rects and arrays below are reused on every pre-draw pass instead of
     * being allocated each frame.
     */
    public final PreDrawListener preDrawListener = new PreDrawListener(this, (byte) 0);
    public ViewTreeObserver treeObserver;

    public final Rect visibleRect = new Rect();
    public final Rect firstRect = new Rect();
    public final Rect lastRect = new Rect();
    public final int[] rootLocation = new int[2];
    public final int[] ownLocation = new int[2];
}
