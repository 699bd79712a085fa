/*
 * Extends FrameLayout with two modes fixed by the constructor. Mode 0 adds itself, hidden, to the
 * top of a CoordinatorLayout at full width and content height. Mode 1 is not added anywhere and
 * limits its measured height to 80% of the window height. attachTo moves the content view into a
 * given container, and in mode 1 the measured height of that same content sizes the frame.
 */
package app.refresh;

import app.appversions.AppDetailView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import app.base.BaseActivity;

public final class CollapsibleFrame extends FrameLayout {

	public final byte mode;

	public final ViewGroup host;

	public final View content;

	public CollapsibleFrame (final CoordinatorLayout host, final LinearLayout content) {
		super(host.getContext());
		this.mode = 0;
		this.host = host;
		this.content = content;
		setVisibility(View.GONE);
		// The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 48 is Gravity.TOP.
		final CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, -2);
		params.gravity = 48;
		host.addView(this, params);
	}

	public CollapsibleFrame (final AppDetailView host, final LinearLayout content, final BaseActivity context) {
		super(context);
		this.mode = 1;
		this.host = host;
		this.content = content;
	}

	/**
	 * Does nothing if content is already in container. Otherwise it removes content from its old
	 * parent first, because a view that has a parent cannot be added again, and clears any
	 * translation.
	 */
	public void attachTo(final FrameLayout container) {
		if(content.getParent() == container) {
			return;
		}

		final ViewParent parent = content.getParent();
		if(parent instanceof ViewGroup) {
			((ViewGroup)parent).removeView(content);
		}
		content.setTranslationX(0F);
		content.setTranslationY(0F);

		container.addView(content, new FrameLayout.LayoutParams(-1, -2));
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		switch(mode) {
			case 1: {
				final int screenHeight = ((AppDetailView)host).activity.getWindow().getDecorView().getHeight();
				// When the decor view has height 0 because it has not been laid out, the display
				// height is used instead.
				final Integer limit = screenHeight > 0 ? screenHeight : null;
				final int maxHeight = (int)((limit != null ? limit : getResources().getDisplayMetrics().heightPixels) * 0.8F);
				// For example, a decor height of 2000 gives 1600, an AT_MOST 1200 spec lowers this
				// to 1200, and content measuring 1500 then makes the frame exactly 1200 tall.
				final int max = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED ? Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec)) : maxHeight;
				// Measured with unbounded height so that getMeasuredHeight gives the content's
				// full height before the cap is applied.
				content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.min(max, content.getMeasuredHeight()), MeasureSpec.EXACTLY));
				break;
			}
			default: {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

}
