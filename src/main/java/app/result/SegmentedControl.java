/*
 * Draws a row of up to three text segments over a rounded background and slides a separate
 * indicator view beneath the selected one. The constructor stores the given CodeMessage entries
 * and builds the background, the indicator and a horizontal LinearLayout. buildSegments then
 * creates one TextView per entry and selects index 0. Selection goes through selectIndex or
 * selectById, which recolor the texts, notify the listener for user selections and call
 * moveIndicatorTo; that method snaps the indicator, drives two springs for x and width, or defers
 * to onLayout while the target TextView has no usable geometry. Styling setters store their value,
 * apply it to existing TextViews and post indicatorUpdater, keeping at most one run queued.
 */
package app.result;

import app.notifications.TaskRunnable;

import app.util.Logs;

import app.login.ViewClickListener;

import app.refresh.PropertyAdapter;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import app.base.BaseActivity;

import app.ui2.DimensionUtil;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class SegmentedControl extends FrameLayout {
    /**
     * TextViews in segment order, so index i here matches entry i of segments; buildSegments
     * clears and refills it.
     */
    public final ArrayList textViews = new ArrayList();
    /**
     * CodeMessage entries from the constructor; setTexts replaces entries in place and keeps their
     * codes, so the count never changes after construction.
     */
    public final ArrayList segments = new ArrayList();
    /**
     * Added before segmentContainer, so the FrameLayout draws it underneath the segment texts.
     */
    public final View indicatorView;
    public final LinearLayout segmentContainer;

    /**
     * Null after a snap or a detach; moveIndicatorTo recreates both springs when either is
     * missing.
     */
    public SpringAnimation xAnimation;
    public SpringAnimation widthAnimation;

    /**
     * Passed to xAnimation as its animated property in createSpringAnimations; widthProperty plays
     * the same role for widthAnimation.
     */
    public final PropertyAdapter xProperty = new PropertyAdapter((byte) 1);

    public final PropertyAdapter widthProperty = new PropertyAdapter((byte) 2);
    /**
     * Becomes true on the first call to the overridden setPadding; from then on updateBackground
     * keeps the caller's padding instead of forcing 2dp.
     */
    public boolean paddingOverridden = false;
    public CodeCallback segmentSelectedListener;
    /**
     * -1 only until buildSegments selects index 0; the constructor rejects an empty list, so a
     * built control always has a selection.
     */
    public int selectedIndex = -1;
    public int indicatorColor = Color.WHITE;
    /**
     * Alpha is zero, so by default only the stroke of the container is visible.
     */
    public int backgroundColor = 0x00FFFFFF;
    public int selectedTextColor = 0xFF111111;
    public int unselectedTextColor = Color.WHITE;
    public int containerStrokeColor = 0x66FFFFFF;
    public int containerStrokeWidthDp = 1;
    /**
     * Interpreted as sp through COMPLEX_UNIT_SP.
     */
    public float textSize = 13.0F;
    public float cornerRadiusDp = 16.0F;
    public int textPaddingLeftDp = 14;
    public int textPaddingTopDp = 7;
    public int textPaddingRightDp = 14;
    public int textPaddingBottomDp = 7;
    public int itemGapDp = 0;
    public boolean includeFontPadding = true;
    public boolean equalItemWidth = true;
    public boolean itemHapticFeedbackEnabled = true;
    /**
     * Pixel values last applied by applyIndicatorPosition; indicatorWidth stays 0 until the first
     * placement, which makes that first move snap.
     */
    public float indicatorX = 0.0F;
    public float indicatorWidth = 0.0F;
    /**
     * Geometry recorded by moveIndicatorTo; NaN compares unequal to every float and -1 to every
     * real size, so the first onLayout with a selection always repositions.
     */
    public float targetX = Float.NaN;
    public float targetY = Float.NaN;
    public int targetWidth = -1;
    public int targetHeight = -1;
    public final TaskRunnable indicatorUpdater = new TaskRunnable(this, (byte) 8);
    /** When >= 0, the next layout pass re-positions the indicator on the selected child. */
    public int pendingSelectedIndex = -1;
    /**
     * Whether the deferred move should animate; onDetachedFromWindow clears it so the move after
     * reattaching snaps.
     */
    public boolean animateOnLayout;

    /** Move the indicator to the segment at the given index, animating if requested. */
    public final void moveIndicatorTo(int index, boolean animate) {
        // Out-of-range indices are ignored without effect.
        if (index < 0 || index >= textViews.size()) return;
        final TextView v = (TextView) textViews.get(index);

        // If the target view has no size or layout is pending, defer until onLayout.
        boolean needPendingCalibration =
                v.getWidth() <= 0 || v.getHeight() <= 0
                        || segmentContainer.isLayoutRequested()
                        || v.isLayoutRequested();

        if (needPendingCalibration) {
            pendingSelectedIndex = index;
            animateOnLayout = animate;
            // Inside a layout pass no new request is made, because the ongoing onLayout reads
            // pendingSelectedIndex after its children are placed.
            if (isAttachedToWindow() && !isInLayout()) {
                requestLayout();
            }
            return;
        }

        // Cancel any deferred move since we have geometry now
        pendingSelectedIndex = -1;

        // Coordinates are in this view's space: container offset plus segment offset. With
        // container left 6px (padding) and segment left 90px, tx is 96.
        final float tx = segmentContainer.getLeft() + v.getLeft();
        final int w = v.getWidth();
        final float ty = segmentContainer.getTop() + v.getTop();
        final int h = v.getHeight();

        targetX = tx;
        targetY = ty;
        targetWidth = w;
        targetHeight = h;

        // Y is always set directly; only x and width are animated.
        indicatorView.setY(ty);

        // If animations aren't available/safe, snap immediately
        final boolean canAnimate = animate && !(indicatorWidth <= 0) && isAttachedToWindow() && isShown();
        if (!canAnimate) {
            // Both springs are cancelled and dropped so a running animation cannot overwrite the
            // snapped values.
            if (xAnimation != null) xAnimation.cancel();
            if (widthAnimation != null) widthAnimation.cancel();
            xAnimation = null;
            widthAnimation = null;
            indicatorX = tx;
            indicatorWidth = w;
            applyIndicatorPosition();
            return;
        }

        if (xAnimation == null || widthAnimation == null) {
            createSpringAnimations();
        }
        // animateToFinalPosition retargets a running spring from its current value and velocity,
        // so quick repeated selections redirect it smoothly.
        xAnimation.animateToFinalPosition(tx);
        widthAnimation.animateToFinalPosition(w);
    }

    /** Create indicator spring animations. */
    public final void createSpringAnimations() {
        // A damping ratio above 1 is overdamped, so x and width settle without overshoot; both
        // springs use identical settings.
        xAnimation = new SpringAnimation(this, xProperty);
        widthAnimation = new SpringAnimation(this, widthProperty);

        final SpringForce xConfig = new SpringForce();
        xConfig.setDampingRatio(1.07F);
        xConfig.setStiffness(285.0F);
        xAnimation.setSpring(xConfig);

        final SpringForce widthConfig = new SpringForce();
        widthConfig.setDampingRatio(1.07F);
        widthConfig.setStiffness(285.0F);
        widthAnimation.setSpring(widthConfig);
    }

    /**
     * Returns the code of the selected entry, or -1 when the index is out of range.
     */
    public int getSelectedId() {
        if (selectedIndex >= 0 && selectedIndex < segments.size()) {
            return ((CodeMessage) segments.get(selectedIndex)).code;
        }
        return -1;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posts an update after attaching, because detaching dropped both springs.
        scheduleIndicatorUpdate();
    }

    @Override
    public final void onDetachedFromWindow() {
        // The queued update is removed so it does not run while detached.
        removeCallbacks(indicatorUpdater);
        if (xAnimation != null) {
            xAnimation.cancel();
        }
        if (widthAnimation != null) {
            widthAnimation.cancel();
        }
        xAnimation = null;
        widthAnimation = null;
        // Marks the selection as pending so the first layout after reattaching re-places the
        // indicator; animateOnLayout false makes that move a snap.
        pendingSelectedIndex = selectedIndex;
        animateOnLayout = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Local copies shadow the fields; the comparison below uses this.targetX and similar names
        // for the recorded values.
        final int selectedIndex = this.selectedIndex;
        if (selectedIndex < 0 || selectedIndex >= textViews.size()) return;
        final TextView selectedView = (TextView) textViews.get(selectedIndex);
        final float targetX = segmentContainer.getLeft() + selectedView.getLeft();
        final float targetY = segmentContainer.getTop() + selectedView.getTop();
        // Catches text, size, padding or gap changes that move the selected segment without any
        // select call.
        final boolean geometryChanged =
                this.targetX != targetX
                || this.targetY != targetY
                || targetWidth != selectedView.getWidth()
                || targetHeight != selectedView.getHeight();
        final int pendingIndex = pendingSelectedIndex;
        if (pendingIndex >= 0 || geometryChanged) {
            // Animates only a deferred move that asked for animation; a pure geometry change snaps
            // to the new position.
            moveIndicatorTo(this.selectedIndex, pendingIndex >= 0 && animateOnLayout);
        }

        // setX stores a translation relative to the view's left edge, so x is applied again after
        // layout may have moved that edge, keeping the absolute position.
        indicatorView.setX(indicatorX);
        indicatorView.setY(targetY);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final LinearLayout container = segmentContainer;
        // First pass with the parent's specs to learn the container's natural size.
        measureChildWithMargins(container, widthMeasureSpec, 0, heightMeasureSpec, 0);
        final LayoutParams containerLayoutParams = (LayoutParams) container.getLayoutParams();
        // With the container measured at 200px, padding 6px on each side and no margins, width is
        // 212 unless the suggested minimum is larger.
        int width = Math.max(
                getSuggestedMinimumWidth(),
                getPaddingLeft()
                        + container.getMeasuredWidth()
                        + getPaddingRight()
                        + containerLayoutParams.leftMargin
                        + containerLayoutParams.rightMargin);
        int height = Math.max(
                getSuggestedMinimumHeight(),
                getPaddingTop()
                        + container.getMeasuredHeight()
                        + getPaddingBottom()
                        + containerLayoutParams.topMargin
                        + containerLayoutParams.bottomMargin);
        // getMeasuredState packs the height state shifted down by 16 bits, so shifting it back
        // restores the height bits for resolveSizeAndState.
        final int childState = container.getMeasuredState();
        setMeasuredDimension(
                resolveSizeAndState(width, widthMeasureSpec, childState),
                resolveSizeAndState(height, heightMeasureSpec, childState << 16));

        // Second pass with the final size as EXACTLY, so the container fills it and the indicator
        // gets its fixed width and full height; measureChildWithMargins subtracts this view's
        // padding.
        final int measuredWidthSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredWidth(), MeasureSpec.EXACTLY);
        final int measuredHeightSpec = MeasureSpec.makeMeasureSpec(
                getMeasuredHeight(), MeasureSpec.EXACTLY);
        measureChildWithMargins(container, measuredWidthSpec, 0, measuredHeightSpec, 0);
        measureChildWithMargins(indicatorView, measuredWidthSpec, 0, measuredHeightSpec, 0);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scheduleIndicatorUpdate();
    }

    public void setContainerStrokeColor(int color) {
        containerStrokeColor = color;
        updateBackground();
    }

    public void setContainerStrokeWidthDp(int widthDp) {
        // Negative widths become 0, and updateBackground draws no stroke at 0.
        containerStrokeWidthDp = Math.max(0, widthDp);
        updateBackground();
    }

    public void setCornerDp(float cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
        updateBackground();
        // The indicator is rebuilt too, because its radius is derived from cornerRadiusDp.
        updateIndicatorBackground();
        scheduleIndicatorUpdate();
    }

    public void setIncludeFontPadding(boolean includeFontPadding) {
        this.includeFontPadding = includeFontPadding;
        for (int i = 0, size = textViews.size(); i < size; i++) {
            ((TextView) textViews.get(i)).setIncludeFontPadding(includeFontPadding);
        }
        scheduleIndicatorUpdate();
    }

    public void setItemGapDp(int itemGapDp) {
        this.itemGapDp = itemGapDp;
        for (int i = 0; i < textViews.size(); i++) {
            final TextView textView = (TextView) textViews.get(i);
            final LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) textView.getLayoutParams();
            // The first segment never gets a left margin, matching buildSegments; setLayoutParams
            // requests a new layout.
            params.leftMargin = i == 0 ? 0 : DimensionUtil.dpToPx(this.itemGapDp);
            textView.setLayoutParams(params);
        }
        scheduleIndicatorUpdate();
    }

    public void setItemHapticFeedbackEnabled(boolean itemHapticFeedbackEnabled) {
        this.itemHapticFeedbackEnabled = itemHapticFeedbackEnabled;
        for (int i = 0, size = textViews.size(); i < size; i++) {
            ((TextView) textViews.get(i)).setHapticFeedbackEnabled(itemHapticFeedbackEnabled);
        }
    }

    public void setOnSegmentSelectedListener(CodeCallback listener) {
        segmentSelectedListener = listener;
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        // Setting the flag stops later updateBackground calls from replacing this padding.
        paddingOverridden = true;
        super.setPadding(left, top, right, bottom);
        scheduleIndicatorUpdate();
    }

    public void setTextPaddingDp(int paddingDp) {
        setTextPadding(paddingDp, paddingDp, paddingDp, paddingDp);
    }

    public final void setTextPadding(
            int horizontalPaddingDp,
            int verticalPaddingDp,
            int horizontalPaddingDp2,
            int verticalPaddingDp2) {
        textPaddingLeftDp = horizontalPaddingDp;
        textPaddingTopDp = verticalPaddingDp;
        textPaddingRightDp = horizontalPaddingDp2;
        textPaddingBottomDp = verticalPaddingDp2;
        for (int i = 0, size = textViews.size(); i < size; i++) {
            ((TextView) textViews.get(i)).setPadding(
                    DimensionUtil.dpToPx(textPaddingLeftDp),
                    DimensionUtil.dpToPx(textPaddingTopDp),
                    DimensionUtil.dpToPx(textPaddingRightDp),
                    DimensionUtil.dpToPx(textPaddingBottomDp));
        }
        scheduleIndicatorUpdate();
    }

    public void setTexts(String... labels) {
        // Extra labels are ignored and missing ones leave later segments unchanged; new
        // CodeMessage objects keep each code, so getSelectedId is unaffected.
        final int count = Math.min(labels.length, textViews.size());
        for (int i = 0; i < count; i++) {
            ((TextView) textViews.get(i)).setText(labels[i]);
            final CodeMessage segment = (CodeMessage) segments.get(i);
            segments.set(i, new CodeMessage(segment.code, labels[i]));
        }
        scheduleIndicatorUpdate();
    }

    public final void setTextSize2(float textSizeSp) {
        textSize = textSizeSp;
        for (int i = 0, size = textViews.size(); i < size; i++) {
            ((TextView) textViews.get(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        scheduleIndicatorUpdate();
    }

    public void setEqualItemWidth(boolean equalItemWidth) {
        // No-op when unchanged, avoiding a rebuild that would reset the selection.
        if (this.equalItemWidth == equalItemWidth) return;
        // Read before rebuilding, because buildSegments resets the selection to index 0.
        final int selectedId = getSelectedId();
        this.equalItemWidth = equalItemWidth;
        buildSegments();
        // Restores the selection without notifying the listener; a move to a new index is deferred
        // to layout because the new TextViews have no size yet. An id of -1 leaves index 0
        // selected.
        if (selectedId != -1) selectById(selectedId);
    }

    public final void setColors(int indicatorColor, int backgroundColor) {
        this.indicatorColor = indicatorColor;
        this.backgroundColor = backgroundColor;
        updateBackground();
        updateIndicatorBackground();
        scheduleIndicatorUpdate();
    }

    public final void updateBackground() {
        // A new drawable is built on every call, so each color, stroke or radius change takes
        // effect.
        final GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                cornerRadiusDp,
                getResources().getDisplayMetrics()));
        if (containerStrokeWidthDp > 0) {
            background.setStroke(DimensionUtil.dpToPx(containerStrokeWidthDp), containerStrokeColor);
        }
        super.setBackground(background);
        // Avoid resetting padding once the user has set it.
        if (!paddingOverridden) {
            // super.setPadding bypasses the override, so this default padding leaves
            // paddingOverridden false.
            super.setPadding(DimensionUtil.dpToPx(2), DimensionUtil.dpToPx(2), DimensionUtil.dpToPx(2),
                    DimensionUtil.dpToPx(2));
        }
    }

    public final void updateIndicatorBackground() {
        final GradientDrawable background = new GradientDrawable();
        // The radius is 2dp smaller, the same as the default padding, clamped at zero: 16dp gives
        // 14dp, 1dp gives 0.
        background.setCornerRadius(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                Math.max(0.0F, cornerRadiusDp - 2.0F),
                getResources().getDisplayMetrics()));
        background.setColor(indicatorColor);
        indicatorView.setBackground(background);
    }

    public final void buildSegments() {
        segmentContainer.removeAllViews();
        textViews.clear();

        // With equal widths the sum equals the segment count and each weight is 1, so every
        // segment gets an equal share.
        segmentContainer.setWeightSum(equalItemWidth ? segments.size() : 0.0F);

        for (int i = 0; i < segments.size(); i++) {
            final CodeMessage segment = (CodeMessage) segments.get(i);
            final TextView textView = new TextView(getContext());

            textView.setText(segment.message);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setIncludeFontPadding(includeFontPadding);
            textView.setHapticFeedbackEnabled(itemHapticFeedbackEnabled);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            textView.setPadding(
                    DimensionUtil.dpToPx(textPaddingLeftDp),
                    DimensionUtil.dpToPx(textPaddingTopDp),
                    DimensionUtil.dpToPx(textPaddingRightDp),
                    DimensionUtil.dpToPx(textPaddingBottomDp));
            // Width 0 with weight 1 splits the container evenly; otherwise each segment is as wide
            // as its text plus padding.
            final LinearLayout.LayoutParams slotLayoutParams = equalItemWidth
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            if (i > 0) {
                slotLayoutParams.leftMargin = DimensionUtil.dpToPx(itemGapDp);
            }
            textView.setLayoutParams(slotLayoutParams);
            // Each click listener receives this control and the segment's index.
            textView.setOnClickListener(new ViewClickListener(this, i, (byte) 1));
            textViews.add(textView);
            segmentContainer.addView(textView);
        }

        if (!textViews.isEmpty()) {
            // Every rebuild resets the selection to index 0 without calling the listener.
            selectedIndex = 0;
            updateTextColors();
            updateIndicatorBackground();
            scheduleIndicatorUpdate();
        }
    }

    public final void scheduleIndicatorUpdate() {
        final TaskRunnable updater = indicatorUpdater;
        // indicatorUpdater is null only if this runs before field initializers, such as from the
        // superclass constructor.
        if (updater == null) return;
        // Removing first keeps at most one queued run however many setters call this.
        removeCallbacks(updater);
        post(updater);
    }

    public final void applyIndicatorPosition() {
        final float x = indicatorX;
        final View indicatorView = this.indicatorView;
        indicatorView.setX(x);
        final LayoutParams indicatorLayoutParams = (LayoutParams) indicatorView.getLayoutParams();
        // The float width is rounded and clamped: 87.6 becomes 88, negative values 0.
        final int width = Math.max(0, Math.round(indicatorWidth));
        // Layout params are reassigned only on a change, since setLayoutParams requests a layout.
        if (indicatorLayoutParams.width != width) {
            indicatorLayoutParams.width = width;
            indicatorView.setLayoutParams(indicatorLayoutParams);
        }
    }

    public final void selectById(int code) {
        // The first entry with a matching code wins; an unknown code leaves the selection
        // unchanged.
        for (int i = 0; i < segments.size(); i++) {
            if (((CodeMessage) segments.get(i)).code == code) {
                selectIndex(i, false);
                return;
            }
        }
    }

    public final void selectIndex(int index, boolean fromUser) {
        if (index < 0 || index >= segments.size()) return;
        // Reselecting refreshes colors and snaps the indicator in place; the listener is not
        // called.
        if (selectedIndex == index) {
            if (selectedIndex >= 0 && selectedIndex < textViews.size()) {
                updateIndicatorBackground();
                updateTextColors();
                moveIndicatorTo(selectedIndex, false);
            }
            return;
        }

        selectedIndex = index;
        updateTextColors();
        updateIndicatorBackground();

        // The listener fires only for user selections, before the indicator starts moving.
        if (fromUser && segmentSelectedListener != null) {
            final CodeMessage segment = (CodeMessage) segments.get(index);
            segmentSelectedListener.onCode(segment.code);
        }
        moveIndicatorTo(selectedIndex, true);
    }

    public final void updateTextColors() {
        for (int i = 0; i < textViews.size(); i++) {
            final TextView textView = (TextView) textViews.get(i);
            textView.setTextColor(i == selectedIndex ? selectedTextColor : unselectedTextColor);
            // Segment backgrounds are cleared so the indicator drawn beneath shows through.
            textView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public SegmentedControl(BaseActivity context, List data) {
        super(context);
        if (data == null || data.isEmpty()) {
            Logs.fail("data 不能为空");
            // throw null raises a NullPointerException after Logs.fail, so construction stops
            // here.
            throw null;
        }
        // More than three entries are rejected the same way.
        if (data.size() > 3) {
            Logs.fail("最多支持 3 个选项");
            throw null;
        }
        segments.addAll(data);

        // updateBackground touches only this view, so it can run before indicatorView exists;
        // buildSegments must come later because it calls updateIndicatorBackground.
        updateBackground();

        indicatorView = new View(getContext());
        // Width starts at 0 until applyIndicatorPosition sets it; height fills the control.
        addView(indicatorView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));

        segmentContainer = new LinearLayout(getContext());
        segmentContainer.setOrientation(LinearLayout.HORIZONTAL);
        segmentContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(segmentContainer, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Springs are created here, and moveIndicatorTo recreates them whenever a snap or detach
        // drops them.
        createSpringAnimations();
        buildSegments();
        scheduleIndicatorUpdate();
    }
}
