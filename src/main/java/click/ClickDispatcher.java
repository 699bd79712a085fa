package click;

import android.view.View;

import app.community.feed.StarRatingBar;

/**
 * Click on one star of a rating bar; index is the 1-based star number, so tapping the third star
 * selects three.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int index;
    public final byte kind;

    public ClickDispatcher(Object target, int index, byte kind) {
        this.target = target;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((StarRatingBar) target).setSelectedStars(index);
    }
}
