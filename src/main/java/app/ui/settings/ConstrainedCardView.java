/*
 * A Material card that caps its measured width at 640 dp on tablets, passing each width spec
 * through a MaxWidthHelper before the card's own measuring runs.
 */
package app.ui.settings;

import android.content.Context;

import com.google.android.material.card.MaterialCardView;

import com.talverex.sailboat.R;

public final class ConstrainedCardView extends MaterialCardView {
	public final MaxWidthHelper widthHelper;

	public ConstrainedCardView(Context context) {
		super(context, null, R.attr.cardViewStyle);

		widthHelper = new MaxWidthHelper(this, 640);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int adjustedWidth = widthHelper.adjustMeasureSpec(widthMeasureSpec);

		super.onMeasure(adjustedWidth, heightMeasureSpec);
	}
}
