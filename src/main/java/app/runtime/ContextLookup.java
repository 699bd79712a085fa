package app.runtime;

import app.chat.ChatActivityHolder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compose runtime steps that composable bodies repeat: the changed flags handed to a recomposed
 * child, state holders, and setting a property of the node being composed.
 */
public abstract class ContextLookup {

    /** The changed flags a child is recomposed with (see Compose's updateChangedFlags). */
    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int a6002(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int lookup(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int key(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int keyOf(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int changedBits(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int computeFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int resolveFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int resolve(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** A state holder with the initial value, compared by equality. */
    public static ChatActivityHolder state(Object value) {
        return new ChatActivityHolder(value);
    }

    public static ChatActivityHolder mutableState(Object value) {
        return state(value);
    }

    /**
     * Applies value to the current node through block when the node is new or the value changed
     * since the last composition.
     */
    public static void set(Function2 block, Composer composer, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static void setValue(Function2 block, Composer composer, Object value) {
        set(block, composer, value);
    }

    public static void setModifiers(Function2 block, Composer composer, Object value) {
        set(block, composer, value);
    }
}
