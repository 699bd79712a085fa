package runtime;

import androidx.compose.runtime.Composer;

import app.composer.Updater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Sets a property of the node being composed (when new or changed) and runs its insert-time block. */
public final class NodeUpdates {
    private NodeUpdates() {
    }

    public static void set(Function2 setter, Composer composer, Object value) {
        Updater.set(setter, composer, value);
    }

    public static void applyHash(Composer composer, Function1 block) {
        Updater.init(composer, block);
    }
}
