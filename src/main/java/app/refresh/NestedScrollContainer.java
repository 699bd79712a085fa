/*
 * Makes a CoordinatorLayout relay nested scrolling from its children up to its own
 * nested-scrolling parent. As a parent it accepts every vertical scroll. It gives the outer parent
 * first pick of pre-scroll deltas, hands only the remainder to its behaviours, and after they
 * consume a scroll it reports the adjusted totals upward. Start, stop and fling events are
 * forwarded the same way, and every call reaches the helper through getNestedHelper.
 */
package app.refresh;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import android.view.View;

import com.talverex.sailboat.Activity.galaxy;

/**
 * Container that takes part in nested scrolling, as child and as parent, through an
 * {@link NestedScrollingChildHelper} helper.
 */
public final class NestedScrollContainer extends CoordinatorLayout implements NestedScrollingChild {

	/**
	 * Scratch arrays reused by each onNestedPreScroll call, the first for the outer parent's
	 * consumption and the second for super's, and zeroed before each use.
	 */
	public final int[] scrollConsumed;
	public final int[] scrollOffset;
	public NestedScrollingChildHelper nestedHelper;

	public NestedScrollContainer(final galaxy context) {
		super(context);
		scrollConsumed = new int[2];
		scrollOffset = new int[2];
		// setNestedScrollingEnabled goes through getNestedHelper, which creates the helper here if
		// it does not exist yet.
		setNestedScrollingEnabled(true);
	}

	/**
	 * Builds the helper on first use and stores it in nestedHelper, so later calls get the same
	 * instance.
	 */
	public final NestedScrollingChildHelper getNestedHelper() {
		NestedScrollingChildHelper nestedHelper = this.nestedHelper;
		if (nestedHelper == null) {
			nestedHelper = new NestedScrollingChildHelper(this);
			this.nestedHelper = nestedHelper;
		}
		return nestedHelper;
	}

	@Override
	public final boolean dispatchNestedFling(final float f, final float f2, final boolean flag) {
		return getNestedHelper().dispatchNestedFling(f, f2, flag);
	}

	@Override
	public final boolean dispatchNestedPreFling(final float f, final float f2) {
		return getNestedHelper().dispatchNestedPreFling(f, f2);
	}

	@Override
	public final boolean dispatchNestedPreScroll(final int i, final int j, final int[] ai, final int[] ai1) {
		// Type 0 is a touch scroll; these signatures without a type always report touch.
		return getNestedHelper().dispatchNestedPreScroll(i, j, ai, ai1, 0x0);
	}

	@Override
	public final boolean dispatchNestedScroll(final int i, final int j, final int k, final int l, final int[] ai) {
		return getNestedHelper().dispatchNestedScroll(i, j, k, l, ai, 0x0);
	}

	@Override
	public final boolean hasNestedScrollingParent() {
		return getNestedHelper().hasNestedScrollingParent(0x0);
	}

	@Override
	public final boolean isNestedScrollingEnabled() {
		return getNestedHelper().isNestedScrollingEnabled();
	}

	@Override
	public final void onDetachedFromWindow() {
		// Stops both touch (0) and non-touch (1) scrolls so the outer parent gets a stop for any
		// nested scroll still open.
		getNestedHelper().stopNestedScroll(0x0);
		getNestedHelper().stopNestedScroll(0x1);
		super.onDetachedFromWindow();
	}

	@Override
	public final boolean onNestedFling(final View view, final float f, final float f2, final boolean flag) {
		super.onNestedFling(view, f, f2, flag);
		// The value returned by super is ignored; only the outer parent's answer is returned.
		if (dispatchNestedFling(f, f2, flag)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final boolean onNestedPreFling(final View view, final float f, final float f2) {
		final boolean pre = dispatchNestedPreFling(f, f2);
		final boolean super_ = super.onNestedPreFling(view, f, f2);
		// Both values are computed before they are combined, so the outer parent and super each
		// see the pre-fling; super || pre in one expression would skip the second call.
		return super_ || pre;
	}

	/**
	 * Passes pre-scroll to the nested {@link NestedScrollingChildHelper} first; only the residual
	 * (unconsumed) delta is forwarded to super. Final consumed = helper consumption + super
	 * consumption.
	 */
	@Override
	public final void onNestedPreScroll(final View target, final int dx, final int dy, final int[] consumed,
	                                    final int type) {
		final int[] childConsumed = scrollConsumed;
		childConsumed[1] = 0;
		childConsumed[0] = 0;
		getNestedHelper().dispatchNestedPreScroll(dx, dy, childConsumed, null, type);
		final int[] superConsumed = scrollOffset;
		superConsumed[1] = 0;
		superConsumed[0] = 0;
		super.onNestedPreScroll(target, dx - childConsumed[0], dy - childConsumed[1], superConsumed, type);
		// For example, with dy 30 the outer parent takes 10, super is offered 20 and its
		// behaviours take 5, so consumed[1] becomes 15.
		consumed[0] = childConsumed[0] + superConsumed[0];
		consumed[1] = childConsumed[1] + superConsumed[1];
	}

	/**
	 * Lets super consume first, then dispatches the deltas, adjusted by what super
	 * consumed, through the nested helper.
	 */
	@Override
	public final void onNestedScroll(final View target, final int dxConsumed, final int dyConsumed, final int dxUnconsumed,
	                                 final int dyUnconsumed, final int type, final int[] consumed) {
		final int consumedBefore0 = consumed[0];
		final int consumedBefore1 = consumed[1];
		super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
		// Computes what super added to consumed. For example, with dyUnconsumed 40 and super
		// taking 15, the upward dispatch carries dyConsumed + 15 and dyUnconsumed 25.
		final int dx = consumed[0] - consumedBefore0;
		final int dy = consumed[1] - consumedBefore1;
		getNestedHelper().dispatchNestedScroll(dxConsumed + dx, dyConsumed + dy, dxUnconsumed - dx, dyUnconsumed - dy,
				null, type, consumed);
	}

	@Override
	public final void onNestedScrollAccepted(final View view, final View view2, final int i1, final int i2) {
		super.onNestedScrollAccepted(view, view2, i1, i2);
		// i1 holds the axes and i2 the scroll type, and the same gesture is started upward so this
		// view acts as a child of its own parent.
		getNestedHelper().startNestedScroll(i1, i2);
	}

	@Override
	public final boolean onStartNestedScroll(final View view, final View view2, final int i1, final int i2) {
		// Bit 2 is the vertical axis, so vertical scrolls are accepted even when no behaviour
		// wants them, which lets this view relay them.
		return (super.onStartNestedScroll(view, view2, i1, i2) || ((i1 & 2) != 0));
	}

	@Override
	public final void onStopNestedScroll(final View view, final int i1) {
		super.onStopNestedScroll(view, i1);
		// Ends the upward nested scroll of the same type.
		getNestedHelper().stopNestedScroll(i1);
	}

	@Override
	public void setNestedScrollingEnabled(final boolean z) {
		getNestedHelper().setNestedScrollingEnabled(z);
	}

	@Override
	public final boolean startNestedScroll(final int i1) {
		return getNestedHelper().startNestedScroll(i1, 0x0);
	}

	@Override
	public final void stopNestedScroll() {
		getNestedHelper().stopNestedScroll(0x0);
	}

}
