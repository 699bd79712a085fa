package runtime;

import androidx.compose.runtime.Composer;

/** The marker an empty remembered slot holds (Composer.Empty). */
public final class ComposerConstants {
    public static final Object EMPTY = Composer.Companion.getEmpty();

    private ComposerConstants() {
    }
}
