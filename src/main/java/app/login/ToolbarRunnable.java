/*
 * Runs one deferred toolbar action chosen by kind. Kind 0 removes the navigation icon and its
 * listener and zeroes the content insets, kind 1 collapses the action view, and any other value
 * invalidates the menu.
 */
package app.login;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {
    public final byte kind;
    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar, byte instance) {
        this.kind = instance;
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                toolbar.setNavigationIcon(null);
                toolbar.setNavigationOnClickListener(null);
                toolbar.setContentInsetStartWithNavigation(0);
                toolbar.setContentInsetsRelative(0, 0);
                break;
            case 1:
                toolbar.collapseActionView();
                break;
            default:
                toolbar.invalidateMenu();
        }
    }
}
