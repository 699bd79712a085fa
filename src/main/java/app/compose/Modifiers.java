package app.compose;

import androidx.compose.ui.Modifier;

/** The empty modifier a chain starts from. */
public final class Modifiers {
    private Modifiers() {
    }

    public static Modifier create() {
        return Modifier.Companion;
    }
}
