package app.galaxy.page;

import android.widget.PopupWindow;

// The page list popup a screen shows over its tabs.
public class PageController {

    public final PopupWindow popup;

    public PageController(PopupWindow popup) {
        this.popup = popup;
    }
}
