package app.camera.dispatch;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.ScrollingLogic;

import app.reflect.Internals;

/**
 * Compose foundation's ScrollingLogic as the blocks run inside its scroll() reach it
 * (DelayedEmitter): dispatching is the ScrollScope of the scroll under way when this was made, and
 * dispatch is the logic's private performScroll(scope, offset, source), which sends a packed
 * offset through nested scrolling and overscroll and returns the part consumed. Source 1 is
 * NestedScrollSource.UserInput.
 */
public final class CameraDispatch {
    public final ScrollingLogic logic;
    public final ScrollScope dispatching;

    public CameraDispatch(ScrollingLogic logic) {
        this.logic = logic;
        this.dispatching = (ScrollScope) Internals.get(logic, "outerStateScope");
    }

    public final long dispatch(ScrollScope scope, long offset, int source) {
        return (Long) Internals.call(logic, "performScroll-3eAAhYA", scope, offset, source);
    }
}
