package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public abstract class ComposeStateUtils {

    public static final Modifier retainState(Composer composer, Modifier provider) {
        // Fixed group keys let the composer match this group across recompositions. Start and end
        // must pair.
        composer.startRestartGroup(439770924);
        Modifier results = retainStateInternal(composer, provider);
        composer.endRestartGroup();
        return results;
    }

    public static final Modifier retainStateInternal(
            Composer composer,
            Modifier provider
    ) {
        // Compose's own materialize: a provider with no composed element is returned unchanged,
        // without opening a group; otherwise its composed elements are expanded inside the
        // 1219399079 group.
        return ComposedModifierKt.materializeModifier(composer, provider);
    }

    public static final Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** A text size of value sp, packed (see {@link TextUnits}). */
    public static final long size(int value) {
        return TextUnits.sp(value);
    }
}
