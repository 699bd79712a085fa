package app.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Modifier;

import app.layout.Layouts;
import app.notifications.NotificationWidgets;

/** The full-width modifier, the row arrangement and edge padding of the notification cards (dp). */
public final class Tokens {
    public static final Modifier FILL = Layouts.fillMaxWidth;
    public static final Arrangement.Horizontal ROW_ARRANGEMENT = Arrangement.INSTANCE.getStart();

    private Tokens() {
    }

    /** Padding on each edge; a bit of defaults set leaves that edge (start, top, end, bottom) at 0. */
    public static Modifier padding(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return NotificationWidgets.padding(modifier, (defaults & 1) != 0 ? 0.0f : start, (defaults & 2) != 0 ? 0.0f : top,
                (defaults & 4) != 0 ? 0.0f : end, (defaults & 8) != 0 ? 0.0f : bottom);
    }
}
