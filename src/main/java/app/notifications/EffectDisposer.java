package app.notifications;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.internal.Ref;

/**
 * Returned by an effect that starts loaders: dispose clears the flag that they share, so results
 * that arrive after the screen left are dropped.
 */
public final class EffectDisposer implements DisposableEffectResult {
    public final byte kind;
    public final Ref.BooleanRef active;

    public EffectDisposer(Ref.BooleanRef active, byte kind) {
        this.kind = kind;
        this.active = active;
    }

    @Override
    public final void dispose() {
        active.element = false;
    }
}
