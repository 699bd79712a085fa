package app.keys;

import androidx.compose.runtime.Composer;

import app.composer.Updater;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Sets the node's composite key hash, then runs the insert-time block on it. */
public final class CompositeKeys {
    private CompositeKeys() {
    }

    public static void setHash(int hash, Composer composer, Function2 setter, Composer target, Function1 block) {
        Updater.applyCompositeKeyHash(hash, composer, setter, target, block);
    }
}
