/*
 * Draws a progress arc that follows a 0 to 1 progress value and can switch to an endless spinner.
 * show and hide set the spinning flag and visibility. startRotation runs a rotation animator and a
 * sweep animator toward 248°, and onDraw reads progress, startAngle and sweepAngle on every frame.
 * Animators run only while attached: detaching cancels them, and reattaching restarts them if the
 * view is still spinning.
 */
package app.refresh;

import app.anim.ForegroundAnimatorUpdateListener;
import app.notifications.TaskRunnable;
import app.ui2.MathUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Circular indicator drawn as an arc over an oval background. While not
 * {@code spinning}, the arc follows {@link #progress}; while spinning, it uses
 * {@code startAngle} and {@code sweepAngle}, which are animated from
 * {@link #startRotation()}.
 */
public final class SpinnerView extends View {

	/**
	 * Converts dp sizes to pixels: a 2.6dp stroke, 5dp elevation and a 10dp arc inset.
	 */
	public final float density;
	public final GradientDrawable background;
	public final Paint arcPaint;
	public final RectF arcBounds = new RectF();

	public float progress;
	/**
	 * Set false by show and hide; while true, show continues from the drawn progress arc instead
	 * of the default pose.
	 */
	public boolean pendingShow;
	public boolean spinning;

	public float sweepAngle;
	public float startAngle;

	public ValueAnimator rotateAnimator;
	public ValueAnimator sweepAnimator;

	public SpinnerView(final Context context) {
		super(context);
		density = getResources().getDisplayMetrics().density;

		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The value -1 is opaque white.
		arcPaint.setColor(-1);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(2.6F * density);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);

		background = new GradientDrawable();
		background.setShape(GradientDrawable.OVAL);
		background.setColor(0xFFFF6E6E);

		// Full spinner sweep; startRotation skips the sweep animation when sweepAngle already
		// equals it.
		sweepAngle = 248F;
		setBackground(background);
		setElevation(5F * density);
		setClickable(false);
		setFocusable(false);
		setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	/** Resets the full-size pop-in state and starts spinning. */
	public final void show() {
		final boolean animateStart = pendingShow && !spinning;
		// When already spinning, the angles are kept so the running animation continues
		// undisturbed.
		if (!spinning) {
			if (animateStart) {
				// Seed the arc from the current progress so it continues from where it was drawn.
				startAngle = -90F + 110F * MathUtils.clamp(progress, 0F, 1F) + 90F;
				sweepAngle = 36F + 238F * MathUtils.clamp(progress, 0F, 1F);
			} else {
				// Starts at the top (drawn at -90) with the full sweep, so no sweep animation
				// runs.
				startAngle = 0F;
				sweepAngle = 248F;
			}
		}
		pendingShow = false;
		spinning = true;
		progress = 1F;
		// Cancels any running hide animation so it cannot keep fading or shrinking the view once
		// it is shown.
		animate().cancel();
		setVisibility(View.VISIBLE);
		setAlpha(1F);
		setScaleX(1F);
		setScaleY(1F);
		setTranslationY(0F);
		startRotation();
	}

	public final void startRotation() {
		// Nothing is started while detached; onAttachedToWindow calls this again if the view is
		// still spinning.
		if (!isAttachedToWindow()) {
			return;
		}
		if (rotateAnimator == null || !rotateAnimator.isRunning()) {
			// Captures the current startAngle as the rotation offset at the moment the animator is
			// created.
			final float offset = startAngle;
			rotateAnimator = ValueAnimator.ofFloat(0F, 360F);
			rotateAnimator.setDuration(820L);
			rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
			rotateAnimator.setInterpolator(new LinearInterpolator());
			rotateAnimator.addUpdateListener(new IndicatorAnimatorUpdateListener(this, offset));
			rotateAnimator.start();
		}
		if (sweepAnimator == null || !sweepAnimator.isRunning()) {
			final float angle = sweepAngle;
			if (angle != 248F) {
				sweepAnimator = ValueAnimator.ofFloat(angle, 248F);
				sweepAnimator.setDuration(180L);
				sweepAnimator.setInterpolator(new LinearInterpolator());
				sweepAnimator.addUpdateListener(new ForegroundAnimatorUpdateListener(this, (byte)3));
				sweepAnimator.start();
			}
		}
	}

	public final void cancelAnimations() {
		if (rotateAnimator != null) {
			rotateAnimator.cancel();
		}
		// Set to null so the next startRotation builds new animators instead of finding cancelled
		// ones.
		rotateAnimator = null;
		if (sweepAnimator != null) {
			sweepAnimator.cancel();
		}
		sweepAnimator = null;
	}

	/**
	 * Hides the indicator. If {@code immediate} is false, runs a 170ms fade and
	 * scale-down animation.
	 */
	public final void hide(final boolean immediate) {
		spinning = false;
		pendingShow = false;
		cancelAnimations();
		animate().cancel();
		if (immediate) {
			setAlpha(0F);
			setVisibility(View.INVISIBLE);
			// Uses the larger of the laid-out and measured heights, so the shift is non-zero even
			// before layout has set getHeight.
			final int h = getHeight() < getMeasuredHeight() ? getMeasuredHeight() : getHeight();
			setTranslationY(-h);
		} else {
			final ViewPropertyAnimator animator = animate().alpha(0F).scaleX(0.82F).scaleY(0.82F);
			// For example, a height of 100 moves the view up to -65 while it fades and scales to
			// 0.82.
			animator.translationY(
							-(getHeight() < getMeasuredHeight() ? getMeasuredHeight() : getHeight()) * 0.65F)
					.setDuration(170L)
					.withEndAction(new TaskRunnable(this, (byte)7))
					.start();
		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (spinning) {
			startRotation();
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		cancelAnimations();
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		final float inset = 10F * density;
		// For example, density 2 on a 96px view gives an inset of 20, so the arc bounds run from
		// 20 to 76.
		arcBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		final float start = spinning
				? startAngle - 90F
				: -90F + 110F * MathUtils.clamp(progress, 0F, 1F);
		// Progress 0 draws 36° starting at the top (-90), and progress 1 draws 274° starting at
		// 20°.
		final float sweep = spinning ? sweepAngle : 36F + 238F * MathUtils.clamp(progress, 0F, 1F);
		canvas.drawArc(arcBounds, start, sweep, false, arcPaint);
	}

}
