/*
 * Restart body for EmojiPanel. It calls EmojiPanel again with its captured arguments and forced
 * change flags whenever Compose re-runs the scope.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class PlayerConfigAction implements Function2 {
    /**
     * Fields follow EmojiPanel's parameter order. In ComposeScreenContent's call, the fourth
     * boolean is the CONNECTED check and the sixth is the checked state's value.
     */
    public final boolean enabled;
    public final boolean muted;
    public final Function0 state;
    public final boolean looping;
    public final boolean autoplay;
    public final boolean fullscreen;
    public final Function1 listener;
    public final long positionMs;
    public final long bufferedMs;
    public final long totalMs;
    /**
     * Matches the float slot that ComposeScreenContent fills with the width clamped to 0–280.
     */
    public final float volume;
    public final Function2 onFinished;
    public final Modifier renderer;

    public PlayerConfigAction(boolean z, boolean z2, Function0 actionCallable, boolean z3, boolean z4, boolean z5, Function1 callback, long j, long j2, long j3, float f, Function2 biMapper, Modifier modifier, int i) {
        this.enabled = z;
        this.muted = z2;
        this.state = actionCallable;
        this.looping = z3;
        this.autoplay = z4;
        this.fullscreen = z5;
        this.listener = callback;
        this.positionMs = j;
        this.bufferedMs = j2;
        this.totalMs = j3;
        this.volume = f;
        this.onFinished = biMapper;
        this.renderer = modifier;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // A flag value of 1 forces EmojiPanel to run on each restart.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        ChatComposablesKt.EmojiPanel(this.enabled, this.muted, this.state, this.looping, this.autoplay, this.fullscreen, this.listener, this.positionMs, this.bufferedMs, this.totalMs, this.volume, this.onFinished, this.renderer, composer, changed);
        return Unit.INSTANCE;
    }
}
