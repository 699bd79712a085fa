package app.chat;

import kotlin.jvm.functions.Function0;
import a22673.a45711_2;
import a46714.a30648_2;
import a46714.a62871_2;

/**
 * Replays one EmojiPanel call with the captured arguments, in constructor order. The last
 * constructor int is accepted but not stored.
 */
public final class PlayerConfigAction implements a45711_2 {
    public final boolean enabled;
    public final boolean muted;
    public final Function0 state;
    public final boolean looping;
    public final boolean autoplay;
    public final boolean fullscreen;
    public final a22673.a174_2 listener;
    public final long positionMs;
    public final long bufferedMs;
    public final long totalMs;
    public final float volume;
    public final a45711_2 onFinished;
    public final a63281.a174_2 renderer;

    public PlayerConfigAction(boolean z, boolean z2, Function0 actionCallable, boolean z3, boolean z4, boolean z5, a22673.a174_2 callback, long j, long j2, long j3, float f, a45711_2 biMapper, a63281.a174_2 modifier, int i) {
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

    @Override // a22673.a45711_2
    public final Object a174(Object obj, Object obj2) {
        a30648_2 composer = (a30648_2) obj;
        ((Integer) obj2).getClass();
        // The caller's int is only null-checked. The flags are always computed from the constant
        // 1.
        int changed = a62871_2.a6002(1);
        ChatComposablesKt.EmojiPanel(this.enabled, this.muted, this.state, this.looping, this.autoplay, this.fullscreen, this.listener, this.positionMs, this.bufferedMs, this.totalMs, this.volume, this.onFinished, this.renderer, composer, changed);
        return a18161.a45711_2.a42688;
    }
}
