package widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import app.notifications.NotificationWidgets;

/** material3's Icon drawn from a painter, tinted with a packed colour. */
public final class Icon {
    private Icon() {
    }

    public static void render(Painter painter, String description, Modifier modifier, long tint, Composer composer, int changed) {
        NotificationWidgets.icon(painter, description, modifier, tint, composer, changed);
    }
}
