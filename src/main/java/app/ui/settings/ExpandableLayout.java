/*
 * A vertical LinearLayout whose measuring depends on a mode byte fixed by the constructor. Mode 0
 * caps the width through a MaxWidthHelper held in data. Mode 1 treats data as a NestedScrollView
 * child and sizes its height from the space the other children leave. Mode 2 starts one empty list
 * shared by data and content. Mode 3 wraps a centered inner layout, capped at 640 dp, that is
 * reachable as both data and contentLayout.
 */
package app.ui.settings;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.theme.ColorUtils;

import com.talverex.sailboat.Activity.galaxy;

import java.util.ArrayList;

public final class ExpandableLayout extends LinearLayout {
	public final byte mode;
	public Object data;
	/** Mode 2's list and mode 3's inner container, under the names the feed and profile pages read. */
	public Object content;
	public ExpandableLayout contentLayout;

	public ExpandableLayout(Context context, int width) {
		super(context);
		this.mode = 0;
		this.data = new MaxWidthHelper(this, width);
	}

	/**
	 * Modes other than 2 leave data null here; in mode 1, onMeasure skips the scroll sizing until
	 * data holds the scroll view.
	 */
	public ExpandableLayout(Context context, byte mode) {
		super(context);
		this.mode = mode;
		if (mode == 2) {
			content = data = new ArrayList<>();
			setOrientation(LinearLayout.VERTICAL);
		}
	}

	public ExpandableLayout(galaxy context) {
		super(context);
		this.mode = 3;

		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		// The inner layout is mode 0 with a 640 dp cap, so on tablets its MaxWidthHelper narrows
		// it and centers it inside this layout.
		ExpandableLayout container = new ExpandableLayout(context, 640);
		contentLayout = container;
		data = container;
		container.setOrientation(VERTICAL);

		addView(container, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		switch (mode) {
			case 0: {
				int adjustedWidth = ((MaxWidthHelper) data).adjustMeasureSpec(widthMeasureSpec);

				super.onMeasure(adjustedWidth, heightMeasureSpec);
				return;
			}
			case 1: {
				NestedScrollView hostScroll = (NestedScrollView) data;
				if (hostScroll != null) {
					// The fixed height is the padding plus each visible child's measured height
					// and vertical margins, skipping the scroll view; children are measured with
					// an unspecified height so they take their natural size.
					int fixedHeight = getPaddingTop() + getPaddingBottom();

					for (int i = 0; i < getChildCount(); i++) {
						View child = getChildAt(i);

						if (child == hostScroll) {
							continue;
						}

						if (child.getVisibility() != View.GONE) {
							measureChildWithMargins(child, widthMeasureSpec, 0, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 0);
							LayoutParams params = (LayoutParams) child.getLayoutParams();
							fixedHeight += child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
						}
					}

					LayoutParams scrollParams = (LayoutParams) hostScroll.getLayoutParams();
					int scrollableHeight;

					// With no height bound, the scroll view gets the 320 dp cap. Otherwise it gets
					// what remains, floored at 0: 1000 px available, 400 px fixed and 20 px of
					// margins leave 580 px, which is then limited to the 320 dp value.
					if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) {
						scrollableHeight = ColorUtils.dipToPx(320);
					} else {
						int available = View.MeasureSpec.getSize(heightMeasureSpec);
						scrollableHeight = Math.max(0, available - fixedHeight - scrollParams.topMargin - scrollParams.bottomMargin);
					}

					// The height is written into the params before super.onMeasure, so the same
					// pass measures the scroll view at this height.
					scrollParams.height = Math.min(ColorUtils.dipToPx(320), scrollableHeight);
				}
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}
			default: {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}
		}
	}
}
