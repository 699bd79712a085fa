package app.runtime;

import app.chat.ChatActivityHolder;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections.Slot;
import slots.DialogSlot;

import kotlin.jvm.functions.Function1;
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

    /** The current value of local in the composition's locals. */
    public static Object lookup(CompositionLocalMap locals, CompositionLocal local) {
        return locals.get(local);
    }

    /** Composes content with the slot's composition-local value provided (CompositionLocalProvider). */
    public static void bind(Slot slot, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(slot.value, content, composer, changed);
    }

    /** Composes content with every slot's composition-local value provided. */
    public static void bindAll(Slot[] slots, Function2 content, Composer composer, int changed) {
        ProvidedValue[] values = new ProvidedValue[slots.length];
        for (int i = 0; i < slots.length; i++) {
            values[i] = slots[i].value;
        }
        CompositionLocalKt.CompositionLocalProvider(values, content, composer, changed);
    }

    /**
     * Runs effect while key stays the same in the composition, disposing it when key changes or
     * the call leaves the composition (DisposableEffect).
     */
    public static void observe(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    /**
     * Hands a dialog event on to the slot's effect: the slot's key, when it is a function of the
     * changed bits and the event.
     */
    public static void dispatchEffect(DialogSlot slot, int changed, Object event) {
        if (slot.key instanceof Function2) {
            ((Function2) slot.key).invoke(changed, event);
        }
    }

    /** Runs block on the node being composed once, when it is inserted (Compose's Updater.init). */
    public static void applyUpdate(Composer composer, kotlin.jvm.functions.Function1 block) {
        app.composer.Updater.init(composer, block);
    }

    /** Runs block on the node being composed once, when it is inserted (as applyUpdate). */
    public static void applyHash(Composer composer, kotlin.jvm.functions.Function1 block) {
        applyUpdate(composer, block);
    }
}
