package toolbar;

import android.view.View;

import app.ui.toolbar.ToolbarAction;

import java.util.ArrayList;

/** How ToolbarInstaller builds a page's top bar. */
public final class ToolbarOptions {
    public CharSequence title;
    public boolean titleCentered;
    public int titleColor;
    public boolean showBackButton;
    /** No bar background: the page shows through. */
    public boolean transparent;
    /** Shown under the toolbar, inside the bar. */
    public View customView;
    public int topInset;
    public int horizontalPadding;
    public int startInset;
    public int endInset;
    public int barHeight;
    public int totalHeight;
    public final ArrayList<ToolbarAction> actions = new ArrayList<>();
}
