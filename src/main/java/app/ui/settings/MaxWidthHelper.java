/*
 * Caps a view's measured width at maxWidthDp on tablets and, while capped, centers the view
 * horizontally in a LinearLayout or FrameLayout parent. When the cap stops applying, the gravity
 * the params held before is put back. The owning view calls adjustMeasureSpec from onMeasure and
 * passes the result to super.
 */
package app.ui.settings;

import app.ui3.OrientationUtils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class MaxWidthHelper {
	public final ViewGroup view;
	public final short maxWidthDp;
	public boolean gravityApplied;
	public int originalGravity;
	public ViewGroup.LayoutParams lastParams;

	public MaxWidthHelper(ViewGroup view, int maxWidthDp) {
		this.view = view;
		this.maxWidthDp = (short) maxWidthDp;
	}

	public final int adjustMeasureSpec(int widthMeasureSpec) {
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int maxWidthPx = Math.round(maxWidthDp * view.getResources().getDisplayMetrics().density);

		// The cap applies only on tablets with a positive limit, and only when the width is
		// unspecified or larger than the limit. At density 2, a 640 dp limit caps a 1600 px spec
		// to 1280 px.
		boolean constrainedTablet = maxWidthDp > 0 && OrientationUtils.isTablet(view.getContext()) && (widthMode == 0 || View.MeasureSpec.getSize(widthMeasureSpec) > maxWidthPx);

		ViewGroup.LayoutParams params = view.getLayoutParams();
		boolean isLinear = params instanceof LinearLayout.LayoutParams;

		if (isLinear || params instanceof FrameLayout.LayoutParams) {
			// New params replace the remembered gravity, so a later restore uses the gravity these
			// params came with.
			if (lastParams != params) {
				lastParams = params;
				originalGravity = isLinear ? ((LinearLayout.LayoutParams) params).gravity : ((FrameLayout.LayoutParams) params).gravity;
				gravityApplied = false;
			}

			if (constrainedTablet || gravityApplied) {
				// A negative gravity, the unset value in both params types, counts as none before
				// its horizontal bits are replaced by center.
				int baseGravity = originalGravity >= 0 ? originalGravity : Gravity.NO_GRAVITY;
				int newGravity = (baseGravity & ~(Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)) | Gravity.CENTER_HORIZONTAL;
				int gravityToApply = constrainedTablet ? newGravity : originalGravity;

				if (isLinear) {
					((LinearLayout.LayoutParams) params).gravity = gravityToApply;
				} else {
					((FrameLayout.LayoutParams) params).gravity = gravityToApply;
				}

				gravityApplied = constrainedTablet;
			}
		}

		if (constrainedTablet) {
			// An unspecified width becomes AT_MOST the cap, so the view can still come out
			// narrower; EXACTLY and AT_MOST keep their mode at the capped size.
			int limitedMode = widthMode == 0 ? View.MeasureSpec.AT_MOST : widthMode;
			return View.MeasureSpec.makeMeasureSpec(maxWidthPx, limitedMode);
		}

		return widthMeasureSpec;
	}
}
