package app.menu;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import app.camera.dispatch.ResourceHolder;
import app.reflect.Internals;

/**
 * Posted by the cascading popup's hover listener 200 ms after an item is hovered: closes the menu
 * shown after the hovered one (nextInfo, a CascadingMenuPopup.CascadingMenuInfo, or null), without
 * closing the whole popup, then opens the item's submenu.
 */
public final class HoverRunnable implements Runnable {
    private final ResourceHolder listener;
    private final Object nextInfo;
    private final MenuItem item;
    private final MenuBuilder menu;

    public HoverRunnable(ResourceHolder listener, Object nextInfo, MenuItem item, MenuBuilder menu) {
        this.listener = listener;
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            Object popup = listener.target;
            Internals.set(popup, "mShouldCloseImmediately", true);
            ((MenuBuilder) Internals.get(nextInfo, "menu")).close(false);
            Internals.set(popup, "mShouldCloseImmediately", false);
        }
        // Flag 4 keeps the popup open while the submenu opens.
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, 4);
        }
    }
}
