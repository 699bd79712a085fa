/*
 * Lets a dynamic animation drive one float on several target types, chosen by kind. Kind 0 drives
 * an OffsetFrameLayout offset, kinds 1 and 2 drive a SegmentedControl indicator's x and width,
 * kind 3 a LoadingDotView progress, kind 4 a BlurController radius, and any other kind a
 * CrossfadeController progress. getValue reads back the same field that setValue writes. The
 * target must match the kind or the cast throws.
 */
package app.refresh;

import app.galaxy.ui.LoadingDotView;
import app.largetitle.BlurController;
import app.largetitle.CrossfadeController;
import app.result.SegmentedControl;
import androidx.dynamicanimation.animation.FloatPropertyCompat;

public final class PropertyAdapter extends FloatPropertyCompat<Object> {

	public final byte kind;

	public PropertyAdapter(final byte kind) {
		super("value");
		this.kind = kind;
	}

	@Override
	public final void setValue(final Object target, final float value) {
		switch (kind) {
			case 0: {
				final OffsetFrameLayout layout = (OffsetFrameLayout)target;
				layout.setOffset(value);
				break;
			}
			case 1: {
				final SegmentedControl control = (SegmentedControl)target;
				control.indicatorX = value;
				control.applyIndicatorPosition();
				break;
			}
			case 2: {
				final SegmentedControl control = (SegmentedControl)target;
				// Negative widths are stored as 0, so getValue can differ from the last value set:
				// -5 reads back as 0.
				control.indicatorWidth = Math.max(0F, value);
				control.applyIndicatorPosition();
				break;
			}
			case 3: {
				final LoadingDotView dotView = (LoadingDotView)target;
				// Clamped to the range 0 to 1, so an overshoot of 1.2 is stored as 1, and
				// invalidate redraws with the new value.
				dotView.progress = Math.max(0F, Math.min(1F, value));
				dotView.invalidate();
				break;
			}
			case 4: {
				final BlurController controller = (BlurController)target;
				controller.setBlurRadius(value);
				break;
			}
			default: {
				final CrossfadeController crossfadeController = (CrossfadeController)target;
				crossfadeController.setProgress(value);
				break;
			}
		}
	}

	@Override
	public final float getValue(final Object target) {
		switch (kind) {
			case 0:
				final OffsetFrameLayout layout = (OffsetFrameLayout)target;
				return layout.offset;
			case 1:
				return ((SegmentedControl)target).indicatorX;
			case 2:
				return ((SegmentedControl)target).indicatorWidth;
			case 3:
				return ((LoadingDotView)target).progress;
			case 4:
				return ((BlurController)target).blurRadius;
			default:
				return ((CrossfadeController)target).progress;
		}
	}

}
