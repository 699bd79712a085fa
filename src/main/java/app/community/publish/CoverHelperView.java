package app.community.publish;

import app.recycler.BaseHolder;

import android.view.View;

/**
 * Adds nothing to BaseHolder beyond wrapping the given item view.
 */
public final class CoverHelperView extends BaseHolder {

    public CoverHelperView(View itemView) {
        super(itemView);

    }

}
