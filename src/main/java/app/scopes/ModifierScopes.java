package app.scopes;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;

/**
 * The modifier of a box whose content is moved by a fling (AvatarListItem): the content is
 * clipped to the box's bounds, so a stretched child does not draw over its neighbours.
 */
public final class ModifierScopes {

    private ModifierScopes() {
    }

    public static Modifier wrap(Modifier modifier) {
        return ClipKt.clipToBounds(modifier);
    }
}
