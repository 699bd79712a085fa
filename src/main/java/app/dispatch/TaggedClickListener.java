/*
 * Click handler that dismisses its MenuPopup with animation; every tag, including the 1 used for
 * the scrim, reaches the same dismiss call.
 */
package app.dispatch;

import android.view.View;

public final class TaggedClickListener implements View.OnClickListener {

    public final byte tag;

    public final MenuPopup owner;

    public TaggedClickListener(MenuPopup owner, byte tag) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (tag) {
            case 0:
            default:
                owner.dismiss(null);
        }
    }
}
