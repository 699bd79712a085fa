/*
 * Unwraps the ImagePainter to its painter and passes it, with the description, modifier, packed
 * tint and composer arguments, on to NotificationWidgets.icon unchanged.
 */
package material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.notifications.NotificationWidgets;
import painting.ImagePainter;

/** material3's Icon with a packed tint. */
public final class IconViews {
    private IconViews() {
    }

    public static void icon(ImagePainter painter, String description, Modifier modifier, long tint, Composer composer, int changed) {
        NotificationWidgets.icon(painter.painter, description, modifier, tint, composer, changed);
    }
}
