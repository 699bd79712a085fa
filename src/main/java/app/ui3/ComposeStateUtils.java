package app.ui3;

import androidx.compose.runtime.Composer;
import app.wrappers.Wrapper;
import modifiers.Keys;
import mapping.Mapper;
import modifiers.ModifierChain;

public abstract class ComposeStateUtils {

    public static final ModifierChain retainState(Composer composer, ModifierChain provider) {
        // Fixed group keys let the composer match this group across recompositions. Start and end
        // must pair.
        composer.startRestartGroup(439770924);
        ModifierChain results = retainStateInternal(composer, provider);
        composer.endRestartGroup(false);
        return results;
    }

    public static final ModifierChain retainStateInternal(
            Composer composer,
            ModifierChain provider
    ) {
        // A provider that already contains PREDICATE is returned unchanged, without opening a
        // group.
        if (provider.contains(Keys.PREDICATE))
            return provider;
        composer.startGroup(1219399079, 0, null, null);
        // The transform runs inside the group opened above.
        ModifierChain results = (ModifierChain) provider.transform(
                new Wrapper(composer, (byte) 3),
                Mapper.INSTANCE
        );
        composer.endRestartGroup(false);
        return results;
    }
}
