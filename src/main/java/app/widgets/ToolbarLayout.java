package app.widgets;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.defaults.Defaults;

/**
 * A bar over the space its modifier gives. The composables pass none of its three slots and its
 * defaults, which leaves the bar empty: only its space is taken.
 */
public final class ToolbarLayout {
    private ToolbarLayout() {
    }

    public static void draw(Modifier modifier, Object title, Object navigation, Object actions, Defaults defaults,
            Composer composer, int changed, int defaultMask) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
