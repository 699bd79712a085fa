package app.frame;

import androidx.compose.ui.platform.InfiniteAnimationPolicy;

import kotlin.coroutines.CoroutineContext;

/**
 * The policy a context may carry for animations that never end (Compose's InfiniteAnimationPolicy):
 * KEY looks it up. An endless frame loop does not run where one is set.
 */
public final class FrameLoopPolicy {
    public static final CoroutineContext.Key<InfiniteAnimationPolicy> KEY = InfiniteAnimationPolicy.Key;

    private FrameLoopPolicy() {
    }
}
