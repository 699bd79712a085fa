package a42807;

import androidx.compose.ui.Modifier;

import app.notifications.NotificationWidgets;

/**
 * Size and padding modifiers in dp (Compose foundation layout, obfuscated): a45711 pads on all
 * sides, a43628 sets width and height.
 */
public final class a47370_2 {
    private a47370_2() {
    }

    public static Modifier a45711(Modifier modifier, float allDp) {
        return NotificationWidgets.padding(modifier, allDp);
    }

    public static Modifier a43628(Modifier modifier, float sizeDp) {
        return NotificationWidgets.size(modifier, sizeDp);
    }
}
