/*
 * Static helpers with no instances. icon passes every argument unchanged to
 * NotificationWidgets.icon, and painter loads a drawable through Compose's painterResource and
 * wraps the result in an ImagePainter.
 */
package app.material;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.notifications.NotificationWidgets;
import painting.ImagePainter;

/** material3's Icon with a packed tint, and drawable resources loaded as icon painters. */
public final class Icons {
    private Icons() {
    }

    public static void icon(Painter painter, String description, Modifier modifier, long tint, Composer composer, int changed) {
        NotificationWidgets.icon(painter, description, modifier, tint, composer, changed);
    }

    /**
     * painterResource reads through the given composer, so this must run during composition.
     */
    public static ImagePainter painter(int id, Composer composer, int changed) {
        return new ImagePainter(PainterResources_androidKt.painterResource(id, composer, changed));
    }
}
