package app.ui2;

import android.content.Context;

import app.dispatch.MenuPopup;
import app.options.Option;

/** Builds the settings screens' choice menus. */
public final class MenuPopupFactory {

    private MenuPopupFactory() {
    }

    /**
     * A menu on background with its labels in textColor; the option whose value equals selected
     * carries a check in accentColor. Picking an option hands its value to the show() listener.
     */
    public static MenuPopup create(Context context, int background, int textColor, int accentColor, String selected, Option... options) {
        MenuPopup popup = new MenuPopup(context);
        popup.setColors(background, textColor, accentColor);
        for (Option option : options) {
            popup.addItem(option.label, option.value, option.value.equals(selected));
        }
        return popup;
    }
}
