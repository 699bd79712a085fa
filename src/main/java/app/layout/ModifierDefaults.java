package app.layout;

import androidx.compose.ui.Modifier;

/** The empty modifier a chain starts from (Modifier's companion). */
public final class ModifierDefaults {
    public static final Modifier INSTANCE = Modifier.Companion;

    private ModifierDefaults() {
    }
}
