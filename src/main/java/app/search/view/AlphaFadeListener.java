/*
 * Fades a card out as the app bar collapses, turning the bar's vertical offset into an alpha value
 * each time the offset changes.
 */
package app.search.view;

import com.google.android.material.appbar.AppBarLayout;
import app.widget.RoundedCardView;

public final class AlphaFadeListener implements AppBarLayout.OnOffsetChangedListener {

    public final int fadeDistance;
    public final RoundedCardView fadeView;

    public AlphaFadeListener(int fadeDistance, RoundedCardView fadeView) {
        this.fadeDistance = fadeDistance;
        this.fadeView = fadeView;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBar, int t) {
        // Offset 0 gives alpha 1. With fadeDistance 200, offset -100 gives 0.5, and anything past
        // -200 clamps to 0. Math.max(1, …) keeps a zero or negative distance from dividing by
        // zero.
        float alpha =
                1.0f - Math.min(
                        1.0f,
                        Math.abs(t) / (float) Math.max(1, fadeDistance));
        fadeView.setAlpha(alpha);
    }
}
