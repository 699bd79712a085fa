package app.discover;

import android.view.View;

import app.list.BaseHolder;

/**
 * Holder for a shortcut row; adds nothing to BaseHolder.
 */
public final class ShortcutViewHolder extends BaseHolder {
    public ShortcutViewHolder(View itemView) {
        super(itemView);
    }
}
