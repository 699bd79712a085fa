/*
 * Draws an on/off switch as a rounded track with a rounded knob, using light, dark and window-mode
 * palettes. setChecked moves the knob and changes the colors either at once or, when a listener is
 * set, through a 360 ms animation. It then reports the change to the listener wrapped in a
 * ToggleAdapter. Layout callbacks rebuild the track and knob rectangles, and each draw rechecks
 * night mode unless window mode has locked the dark palette.
 */
package app.ui.settings;

import app.callbacks2.Interpolation;
import app.notifications.TaskRunnable;
import app.theme.ColorUtils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.CompoundButton;

public final class ToggleSwitch extends View {

	public final int   colorOnChecked     = Color.parseColor("#34C759");
	public final int   colorOnUnChecked    = Color.parseColor("#E5E5EA");
	public final int   knobOnChecked   = Color.parseColor("#FFFFFF");
	public final int   knobOnUnChecked   = Color.parseColor("#FFFFFF");
	public final int   darkTrackOn      = Color.parseColor("#30D158");
	public final int   darkTrackOff     = Color.parseColor("#39393D");
	public final int   darkKnobOn       = Color.parseColor("#000000");
	public final int   darkKnobOff      = Color.parseColor("#FFFFFF");
	public final int colorWindowOn = Color.parseColor("#4CAF50");
	public final int colorWindowOff = Color.parseColor("#5E5E5E");

	// Layout metrics
	public final int   height         = (int) (ColorUtils.dipToPx(32) * 0.86f);
	/**
	 * Sizes are 86% of their dp values, converted to pixels when the field is initialized.
	 */
	public final int   knobSize       = (int) (ColorUtils.dipToPx(20) * 0.86f);
	public final int   knobDiameter = knobSize;
	public final int   thumbWidth = (int) (1.4f * knobDiameter);

	// State
	public boolean     checked       = false;
	public boolean     windowMode    = false;
	/**
	 * Set together with windowMode; while set, the dark palette is chosen and night-mode checks in
	 * onConfigurationChanged and onDraw are skipped.
	 */
	public boolean       lockedToWindowMode    = false;

	public float knobX;

	public boolean   nightMode;

	// Animation
	public ValueAnimator       animator;
	public CompoundButton.OnCheckedChangeListener checkedChangeListener;

	// Render state
	public int           trackColor, knobColor;

	// Drawing
	public final Paint  paint      = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final RectF trackRect = new RectF();

	public final RectF knobRect       = new RectF();

	/** Text reported by {@link ToggleAdapter#getText()}. */
	public CharSequence displayText;
	/** Measured width; widened in window mode. */
	public int currentWidth;

	public ToggleSwitch(Context ctx) {
		super(ctx);
		// baseWidth is declared at the end of the class, but field initializers run before the
		// constructor body, so it already holds its value here.
		currentWidth = baseWidth;

		// The knob starts as wide as it is tall, which makes it a circle.
		knobWidthPx = knobDiameter;

		nightMode = (getContext().getResources().getConfiguration().uiMode
				& Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

		updateColors();

		setOnClickListener(new ClickAction(this, (byte) 0));
	}

	public static float lerp(float a, float b, float t) {
		return Interpolation.interpolate(b, a, t, a);
	}

	public final void toggle() {
		setChecked(!checked);
	}

	public float knobWidthPx;

	public final void updateKnobPosition() {
		// The knob's center sits half a knob plus 15% of the height inside the track's end. With a
		// 40 px knob, an 80 px height and the track's left edge at 4, the unchecked x is 4 + 20 +
		// 12 = 36.
		float baseKnobX = knobSize / 2f, centerY = trackRect.centerY();

		if (checked) {
			knobX = trackRect.right - baseKnobX - (height * 0.15f);
		} else {
			knobX = trackRect.left + baseKnobX + (height * 0.15f);
		}

		float halfKnobW = knobWidthPx / 2f, halfKnobH = knobSize / 2f;
		knobRect.set(knobX - halfKnobW, centerY - halfKnobH, knobX + halfKnobW, centerY + halfKnobH);
	}

	public final void updateColors() {
		boolean useDarkColors = lockedToWindowMode || nightMode;

		// Window mode ignores night mode: the track is gray or green and the knob is white in both
		// states.
		if (windowMode) {
			trackColor = checked ? colorWindowOn : colorWindowOff;
			knobColor = darkKnobOff;
		} else {
			int trackOn, trackOff, knobOn, knobOff;
			if (useDarkColors) {
				trackOn = darkTrackOn; trackOff = darkTrackOff;
				knobOn = darkKnobOn; knobOff = darkKnobOff;
			} else {
				trackOn = colorOnChecked; trackOff = colorOnUnChecked;
				knobOn = knobOnChecked; knobOff = knobOnUnChecked;
			}
			trackColor = checked ? trackOn : trackOff;
			knobColor = checked ? knobOn : knobOff;
		}
	}

	public CharSequence getDisplayText() {
		return displayText;
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (!lockedToWindowMode) {
			nightMode = (getContext().getResources().getConfiguration().uiMode
					& Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
			updateColors();
			invalidate();
		}
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Night mode is also re-read on every draw, and colors are recomputed only when it has
		// changed.
		if (!lockedToWindowMode) {
			boolean currentNightMode = (getContext().getResources().getConfiguration().uiMode
					& Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
			if (currentNightMode != nightMode) {
				nightMode = currentNightMode;
				updateColors();
			}
		}

		paint.setColor(trackColor);
		// Radii of half the height give both shapes fully rounded ends.
		canvas.drawRoundRect(trackRect, trackRect.height() / 2, trackRect.height() / 2, paint);

		paint.setColor(knobColor);
		canvas.drawRoundRect(knobRect, knobRect.height() / 2, knobRect.height() / 2, paint);
	}

	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Geometry is rebuilt only when the bounds changed; onSizeChanged does the same for a new
		// size.
		if (changed) {
			float padding = height * 0.05f;
			trackRect.set(padding, padding, getWidth() - padding, getHeight() - padding);
			updateKnobPosition();
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's specs are ignored: the size is always currentWidth by the scaled height.
		setMeasuredDimension(currentWidth, height);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float padding = height * 0.05f;
		trackRect.set(padding, padding, w - padding, h - padding);
		updateKnobPosition();
	}

	public void setChecked(boolean newChecked) {
		boolean wasChecked = checked;
		checked = newChecked;

		// Before the first layout the track is empty, so no knob position can be computed. The
		// update is posted for later, and the listener is told now because this branch returns
		// early.
		if (getWidth() <= 0 || getHeight() <= 0 || trackRect.width() <= 0) {
			post(new TaskRunnable(this, (byte) 17));

			if (wasChecked != newChecked && checkedChangeListener != null) {
				checkedChangeListener.onCheckedChanged(new ToggleAdapter(this, getContext(), (byte) 0), checked);
			}
			return;
		}

		// Setting the same value only refreshes the drawing and does not notify the listener.
		if (wasChecked == newChecked) {
			updateColors();
			updateKnobPosition();
			invalidate();
			return;
		}

		// A running animation is cancelled first so two animators never drive the knob at once.
		if (animator != null && animator.isRunning()) animator.cancel();

		// Without a listener the switch jumps straight to its new state; with one it animates.
		if (checkedChangeListener == null) {
			updateColors();
			updateKnobPosition();
			invalidate();
		} else {
			// The animation starts from the current knobX and ends where updateKnobPosition would
			// place the knob for the new state.
			float startKnobX = knobX;
			float baseKnobX = knobSize / 2f;

			float endKnobX;
			if (checked) {
				endKnobX = trackRect.right - baseKnobX - (height * 0.15f);
			} else {
				endKnobX = trackRect.left + baseKnobX + (height * 0.15f);
			}

			// The end colors repeat updateColors' palette choice for the new state, while the
			// start colors are the ones last drawn.
			int trackOn, trackOff, knobOn, knobOff;
			boolean useDarkColors = lockedToWindowMode || nightMode;
			if (windowMode) {
				trackOn = colorWindowOn; trackOff = colorWindowOff;
				knobOn = darkKnobOff; knobOff = darkKnobOff;
			} else {
				if (useDarkColors) {
					trackOn = darkTrackOn; trackOff = darkTrackOff;
					knobOn = darkKnobOn; knobOff = darkKnobOff;
				} else {
					trackOn = colorOnChecked; trackOff = colorOnUnChecked;
					knobOn = knobOnChecked; knobOff = knobOnUnChecked;
				}
			}

			int endTrackColor = newChecked ? trackOn : trackOff;
			int endKnobColor = newChecked ? knobOn : knobOff;

			int startTrackColor = trackColor;
			int startKnobColor = knobColor;

			animator = ValueAnimator.ofFloat(0f, 1f);
			animator.setDuration((360));
			// The cubic curve starts fast and eases into the end position.
			animator.setInterpolator(new PathInterpolator(.22f, 0f, .12f, 1f));

			ArgbEvaluator localEvaluator = new ArgbEvaluator();
			animator.addUpdateListener(new AnimationUpdateListener(this, startKnobX, endKnobX, localEvaluator, startTrackColor, endTrackColor, startKnobColor, endKnobColor));
			animator.start();
		}

		// Every notification wraps this view in a new kind-0 ToggleAdapter, whose isChecked reads
		// checked from here.
		CompoundButton.OnCheckedChangeListener compoundListener = checkedChangeListener;
		if (compoundListener == null) return;

		compoundListener.onCheckedChanged(new ToggleAdapter(this, getContext(), (byte) 0), checked);
	}

	public void setDisplayText(CharSequence displayText) {
		this.displayText = displayText;
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		checkedChangeListener = listener;
	}

	public void setOverallAlpha(float alpha) {
		// Alpha is clamped to 0..1 before it is applied.
		if (alpha < 0f) alpha = 0f;
		if (alpha > 1f) alpha = 1f;
		super.setAlpha(alpha);
	}

	public void setWindowMode(boolean enabled) {
		windowMode = enabled;
		lockedToWindowMode = enabled;
		int baseWidth = this.baseWidth;
		// Window mode widens the switch by 15%: a base width of 100 px becomes 115 px.
		// requestLayout is needed because onMeasure reports currentWidth.
		currentWidth = enabled ? (int) (baseWidth * scaleFactor) : baseWidth;
		updateColors();

		requestLayout();
		invalidate();
	}

	public final int   baseWidth = (int) (ColorUtils.dipToPx(52) * 0.86f);

	public final float scaleFactor = 1.15f;
}
