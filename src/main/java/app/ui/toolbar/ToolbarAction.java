package app.ui.toolbar;

import android.view.View;

/**
 * An icon button with a title (its content description) and a click listener. Buttons added
 * this way are the toolbar's secondary buttons, beside the back button and the title.
 */
public class ToolbarAction extends ToolbarItem {
    public final int icon;
    public final String title;
    public final View.OnClickListener listener;
    public final boolean secondary;

    public ToolbarAction(int icon, String title, View.OnClickListener listener, boolean secondary) {
        this.icon = icon;
        this.title = title;
        this.listener = listener;
        this.secondary = secondary;
    }

    public static ToolbarAction of(int icon, String title, View.OnClickListener listener) {
        return new ToolbarAction(icon, title, listener, true);
    }

    public boolean isSecondary() {
        return secondary;
    }
}
