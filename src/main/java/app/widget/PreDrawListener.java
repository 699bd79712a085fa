/*
 * One pre-draw listener class whose kind chooses between two jobs. Kind 0 sizes an EmptyStateView
 * to the list space left below the items above it, then centres its content on screen within the
 * list's visible band. Any other kind positions each image's caption input and delete button in a
 * RichTextEditor over the image span's line. Every path returns true, so drawing is never
 * cancelled.
 */
package app.widget;

import app.theme.ColorUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.publish.ui.BitmapSpan;
import app.publish.ui.ImageCaptionEditor;
import app.publish.ui.RichTextEditor;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;


import java.util.Collection;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * kind also fixes the type target is cast to; a mismatched pair throws ClassCastException on
     * the first pre-draw.
     */
    public final byte kind;
    public final Object target;

    public PreDrawListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 0: {
                final EmptyStateView emptyView = (EmptyStateView) target;
                final int[] ownLocation = emptyView.ownLocation;
                final int[] rootLocation = emptyView.rootLocation;
                final Rect lastRect = emptyView.lastRect;
                final Rect firstRect = emptyView.firstRect;
                final Rect visibleRect = emptyView.visibleRect;
                final View contentLayout = emptyView.contentLayout;
                if (!(emptyView.getParent() instanceof RecyclerView)) {
                    return true;
                }
                RecyclerView parent = (RecyclerView) emptyView.getParent();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                // The frame is skipped when there is no layout manager, when adapter updates are
                // pending and positions may be stale, or when no part of the list is visible.
                if (layoutManager == null
                        || parent.hasPendingAdapterUpdates()
                        || !parent.getLocalVisibleRect(visibleRect)) {
                    return true;
                }
                // Same inner height as onMeasure computes, but taken from the current laid-out
                // height.
                final int parentHeight =
                        Math.max(0, parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom());
                final int visibleTop = Math.max(visibleRect.top, parent.getPaddingTop());
                final int visibleBottom =
                        Math.min(visibleRect.bottom, parent.getHeight() - parent.getPaddingBottom());
                final RecyclerView.ViewHolder holder = parent.getChildViewHolder(emptyView);
                // A position of -1 means the row has no adapter position, such as while it is
                // being removed.
                final int childPosition = holder != null ? holder.getPosition() : -1;
                if (childPosition == -1) {
                    return true;
                }
                // The first item has nothing above it, so its offset is always 0.
                final int scrollOffset = childPosition == 0 ? 0 : emptyView.scrollOffset;
                final View firstView = layoutManager.findViewByPosition(0);
                final View lastView = layoutManager.findViewByPosition(childPosition - 1);
                int nextOffset = scrollOffset;
                if (childPosition > 0
                        && firstView != null
                        && lastView != null) {
                    // Offset is the space taken by the items above this view.
                    layoutManager.getDecoratedBoundsWithMargins(firstView, firstRect);
                    layoutManager.getDecoratedBoundsWithMargins(lastView, lastRect);
                    // Example: item 0 scrolled to top -200 and the item above at bottom 300 give
                    // 500. If either view is not laid out, the previous offset is kept.
                    nextOffset = Math.max(0, lastRect.bottom - firstRect.top);
                }
                // A layout is requested only when a value changed and the height would really
                // differ, which keeps pre-draw and layout from feeding each other every frame.
                if (emptyView.parentHeight != parentHeight
                        || emptyView.scrollOffset != nextOffset) {
                    emptyView.parentHeight = parentHeight;
                    emptyView.scrollOffset = nextOffset;
                    final int desiredHeight =
                            Math.max(contentLayout.getMeasuredHeight(),
                                    emptyView.parentHeight - emptyView.scrollOffset);
                    if (emptyView.getHeight() != desiredHeight) {
                        emptyView.requestLayout();
                    }
                }
                // The visible band in this view's own coordinates. Example: visibleTop 0 with getY
                // -100 gives start 100, and a view height of 800 with visibleBottom 1000 gives end
                // min(800, 1100) = 800.
                final float visibleStart = Math.max(0F, visibleTop - emptyView.getY());
                final float visibleEnd =
                        Math.min(emptyView.getHeight(), visibleBottom - emptyView.getY());
                if (visibleEnd <= visibleStart) {
                    return true;
                }
                final View overlayRoot = emptyView.getRootView();
                final int overlayHeight = overlayRoot.getHeight();
                final int contentHeight = contentLayout.getHeight();
                // A root with no height has not been laid out yet, so there is no screen centre to
                // aim at.
                if (overlayHeight <= 0) {
                    return true;
                }
                overlayRoot.getLocationOnScreen(rootLocation);
                emptyView.getLocationOnScreen(ownLocation);
                // The top that puts the content's centre on the root view's vertical centre,
                // corrected for the parent's translation. Example: root at screen y 0 and height
                // 2000, this view at y 600, content 400 gives 0 + 1000 - 600 - 200 = 200.
                final float desiredTop =
                        rootLocation[1]
                                + overlayHeight / 2F
                                - ownLocation[1]
                                + parent.getTranslationY()
                                - contentHeight / 2F;
                final float clampedTop;
                // When the visible band can hold the whole content, it is kept inside the band;
                // otherwise it is only kept inside the view's own bounds.
                if (visibleEnd - visibleStart >= contentHeight) {
                    clampedTop =
                            Math.max(
                                    visibleStart, Math.min(visibleEnd - contentHeight, desiredTop));
                } else {
                    clampedTop =
                            Math.max(
                                    0F, Math.min(emptyView.getHeight() - contentHeight, desiredTop));
                }
                // Translation is measured from the laid-out top, so that top is subtracted to land
                // at clampedTop.
                contentLayout.setTranslationY(clampedTop - contentLayout.getTop());
                return true;
            }
            default: {
                final RichTextEditor editor = (RichTextEditor) target;
                final EditText editText = editor.editor;
                // No positioning while either editor flag is set.
                if (editor.suspended || editor.updating) {
                    return true;
                }
                // After a width change the spans are refreshed and positioning waits for a later
                // pass, so overlays are not placed against an outdated layout.
                if (editor.lineWidth != editor.availableWidth()) {
                    editor.refreshSpans();
                    return true;
                }
                Layout layout = editText.getLayout();
                Spanned spannable = editText.getText();
                if (layout == null || spannable == null) {
                    return true;
                }
                for (ImageCaptionEditor holder : (Collection<ImageCaptionEditor>) editor.imageHolders.values()) {
                    BitmapSpan span = holder.imageSpan;
                    View deleteButton = holder.deleteButton;
                    View captionInput = holder.captionInput;
                    int spanStart = spannable.getSpanStart(span);
                    // getSpanStart is negative once a span is no longer in the text; such images
                    // get their overlays hidden but kept in layout.
                    if (spanStart < 0 || spanStart > layout.getText().length()) {
                        captionInput.setVisibility(View.INVISIBLE);
                        deleteButton.setVisibility(View.INVISIBLE);
                        continue;
                    }
                    int line = layout.getLineForOffset(spanStart);
                    // The top of the text area in the parent's coordinates, after padding and
                    // scrolling; the baseline below is in the same coordinates.
                    int editTop =
                            editText.getTop() + editText.getTotalPaddingTop() - editText.getScrollY();
                    int baseline = editTop + layout.getLineBaseline(line);
                    int lineLeft =
                            editText.getLeft()
                                    + editText.getCompoundPaddingLeft()
                                    - editText.getScrollX();
                    // The caption input spans lineWidth and sits with its bottom edge on the image
                    // line's baseline.
                    RichTextEditor.layoutView(
                            captionInput,
                            lineLeft,
                            baseline - holder.computeInputHeight(),
                            editor.lineWidth,
                            holder.computeInputHeight());
                    RectF bounds =
                            holder.imageSpan.computeBounds(lineLeft, baseline);
                    int deleteSize = ColorUtils.dipToPx(22);
                    int deleteMargin = ColorUtils.dipToPx(4);
                    // The delete button sits 22dp square, inset 4dp from the image's top-right
                    // corner, and never left of lineLeft. Example in pixels: bounds.right 300,
                    // size 66, margin 12 give left 222.
                    int deleteLeft =
                            Math.max(
                                    lineLeft,
                                    Math.round(bounds.right)
                                            - deleteSize
                                            - deleteMargin);
                    int deleteTop = Math.round(bounds.top) + deleteMargin;
                    RichTextEditor.layoutView(deleteButton, deleteLeft, deleteTop, deleteSize, deleteSize);
                }
                return true;
            }
        }
    }
}
