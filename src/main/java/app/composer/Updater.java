package app.composer;

import androidx.compose.runtime.Composer;

import app.runtime.ContextLookup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets up and updates the node being composed: init runs once when the node is inserted, set
 * applies a property when it is new or changed (see {@link ContextLookup#set}).
 */
public interface Updater {

    static void set(kotlin.jvm.functions.Function2 block, Composer composer, Object value) {
        ContextLookup.set(block, composer, value);
    }

    static void init(Composer composer, Function1 block) {
        if (composer.getInserting()) {
            composer.apply(Unit.INSTANCE, (node, unit) -> {
                block.invoke(node);
                return Unit.INSTANCE;
            });
        }
    }

    /** Sets the node's composite key hash through setter, then runs init's block on target. */
    static void applyCompositeKeyHash(int hash, Composer composer, kotlin.jvm.functions.Function2 setter, Composer target, Function1 block) {
        set(setter, composer, hash);
        init(target, block);
    }

    static int updateChangedFlags(int flags) {
        return ContextLookup.updateChangedFlags(flags);
    }

    /** Runs block on the node once, when it is inserted (as init). */
    static void runDeferred(Composer composer, Function1 block) {
        init(composer, block);
    }
}
