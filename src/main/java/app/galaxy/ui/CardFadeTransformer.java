/*
 * Fades each ViewPager2 page to as little as 88% opacity as it moves up to one page away from
 * center, and keeps its scale at 1.
 */
package app.galaxy.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class CardFadeTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View page, float position) {
        float distance = Math.min(1, Math.abs(position));
        page.setScaleX(1);
        page.setScaleY(1);
        page.setAlpha(1 - distance * 0.12f);
    }
}
