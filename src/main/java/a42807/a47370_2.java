package a42807;

import androidx.compose.ui.Modifier;

import app.notifications.NotificationWidgets;

/**
 * Size and padding modifiers in dp (Compose foundation layout, obfuscated): a47370 is fillMaxSize,
 * a31674 fillMaxWidth, a45711 pads on all sides, a17934 pads the given sides, a43628 sets width
 * and height, a46990 the height.
 */
public final class a47370_2 {
    private a47370_2() {
    }

    public static final Modifier a47370 = androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
    public static final Modifier a31674 = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);

    public static Modifier a45711(Modifier modifier, float allDp) {
        return NotificationWidgets.padding(modifier, allDp);
    }

    public static Modifier a43628(Modifier modifier, float sizeDp) {
        return NotificationWidgets.size(modifier, sizeDp);
    }

    public static Modifier a46990(Modifier modifier, float heightDp) {
        return NotificationWidgets.height(modifier, heightDp);
    }

    /** padding with Kotlin's default mask: a set bit (1 start, 2 top, 4 end, 8 bottom) leaves that side 0. */
    public static Modifier a17934(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return NotificationWidgets.padding(modifier, (mask & 1) != 0 ? 0.0f : start, (mask & 2) != 0 ? 0.0f : top,
                (mask & 4) != 0 ? 0.0f : end, (mask & 8) != 0 ? 0.0f : bottom);
    }
}
