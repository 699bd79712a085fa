package app.layout;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** An empty block that takes the space its modifier gives (Compose's Spacer). */
public final class Dialog {
    private Dialog() {
    }

    public static void show(Modifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
