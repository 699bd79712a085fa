package app.modifier;

import androidx.compose.ui.Modifier;

/**
 * Modifiers that content starts from. CENTER is the empty modifier: AvatarListItem's content
 * gets it with only its layer added, and stays where the box places it.
 */
public final class ModifierOps {
    public static final Modifier CENTER = Modifier.Companion;

    private ModifierOps() {
    }
}
