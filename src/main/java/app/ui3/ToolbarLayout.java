package app.ui3;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import app.base.BaseActivity;
import app.widget.RoundedCardView;
import app.search.view.AlphaFadeListener;
import app.theme.ColorUtils;
import app.ui2.DeviceSizeUtil;

/**
 * Helper that places a toolbar and a card into a collapsing container at the top of an app bar.
 */
public abstract class ToolbarLayout {

	/**
	 * Moves the toolbar out of the app bar into a new collapsing container, places the
	 * card below it and registers an offset listener for the card on the app bar.
	 *
	 * @param activity the parent activity
	 * @param appBar   the existing app bar in the layout
	 * @param toolbar  a pre-inflated Toolbar view
	 * @param cardView a pre-inflated card view
	 */
	public static void setupToolbar(BaseActivity activity, AppBarLayout appBar, Toolbar toolbar, RoundedCardView cardView) {
		int topBarHeight = ColorUtils.dipToPx(56);
		int cardHeight = ColorUtils.dipToPx(50);
		int paddingEnd = ColorUtils.dipToPx(8);
		int paddingStart = ColorUtils.dipToPx(8);

		// The toolbar must leave the app bar first, because a view that still has a parent cannot
		// be added to the new container.
		appBar.removeView(toolbar);

		CollapsingToolbarLayout collapsingToolbar = new CollapsingToolbarLayout(activity);
		collapsingToolbar.setTitleEnabled(false);
		collapsingToolbar.setMinimumHeight(topBarHeight);
		collapsingToolbar.setContentScrimColor(0);
		collapsingToolbar.setStatusBarScrimColor(0);

		// The expanded height is 56 + 8 + 50 + 8 = 122dp: the top bar, the card, and 8dp above and
		// below the card.
		AppBarLayout.LayoutParams contentParams = new AppBarLayout.LayoutParams(-1, topBarHeight + paddingEnd + cardHeight + paddingStart);
		// 19 combines the bits 1, 2 and 16.
		contentParams.setScrollFlags(19);
		collapsingToolbar.setLayoutParams(contentParams);

		CollapsingToolbarLayout.LayoutParams cardParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cardHeight);
		cardParams.gravity = Gravity.BOTTOM;

		int cardMargin = DeviceSizeUtil.getScaledSizeDp(activity);
		// The app bar's own padding is subtracted from the side margins, clamped at 0. A margin of
		// 16 with padding of 20 gives 0, never a negative value.
		cardParams.setMargins(
				Math.max(0, cardMargin - appBar.getPaddingLeft()),
				0,
				Math.max(0, cardMargin - appBar.getPaddingRight()),
				paddingStart
		);
		cardParams.setCollapseMode(2);
		cardParams.setParallaxMultiplier(1f);
		cardView.setLayoutParams(cardParams);
		cardView.setAlpha(1f);
		collapsingToolbar.addView(cardView);

		CollapsingToolbarLayout.LayoutParams toolbarParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topBarHeight);
		toolbarParams.gravity = Gravity.TOP;
		toolbarParams.setCollapseMode(1);
		toolbar.setLayoutParams(toolbarParams);
		collapsingToolbar.addView(toolbar);

		// The toolbar is drawn above the card where the two overlap.
		toolbar.bringToFront();
		// Index 0 puts the collapsing container before any other child of the app bar.
		appBar.addView(collapsingToolbar, 0);

		// The fade range is 8 + 50 + 8 = 66dp, the part that scrolls away, without the 56dp top
		// bar.
		appBar.addOnOffsetChangedListener(new AlphaFadeListener(paddingEnd + cardHeight + paddingStart, cardView));
	}
}
