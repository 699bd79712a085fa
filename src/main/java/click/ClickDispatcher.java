package click;

import android.view.View;

import app.login.ViewClickListener;

/**
 * Click on one star of a rating bar; index is the 1-based star number, so tapping the third star
 * selects three. It is ViewClickListener's kind 2, which also hands the rating to the publish
 * screen of the bar's listener.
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
        new ViewClickListener(target, index, kind).onClick(view);
    }
}
