package app.ui2;

import Logs.Logger2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.galaxy.render.TextBridge;
import app.view.text.BoundAction;

/**
 * The composable that app.view.text.BoundAction replays: it shows the text on one line. The
 * start and end times and the style are handed on to the replay unchanged.
 */
public final class AnimationEndListener {
    public static void animate(String text, long startMillis, long endMillis, Logger2 style, Composer composer, int changed) {
        Composer restart = composer.startRestartGroup(-1052361237);
        int dirty = changed | (restart.changed(text) ? 4 : 2);
        if (restart.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            TextBridge.basicText(text, Modifier.Companion, TextStyle.Companion.getDefault(), 1, false, 1, 1, restart, dirty & 14);
        } else {
            restart.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restart.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BoundAction(text, startMillis, endMillis, style, changed));
        }
    }
}
