package frame;

import android.view.Choreographer;

import app.chat2.PostDraftStore;
import app.reflect.Internals;

/**
 * The Choreographer callback of a frame-callback provider: on each frame it tells the provider's
 * animation dispatcher (dynamicanimation's package-private AnimationCallbackDispatcher, held in
 * the store's context) to run its animations.
 */
public final class FrameCallbackHandler implements Choreographer.FrameCallback {
    public final PostDraftStore provider;

    public FrameCallbackHandler(PostDraftStore provider) {
        this.provider = provider;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        Internals.call(provider.context, "dispatchAnimationFrame");
    }
}
