package app.ui.compat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.http.ChainStep;

/**
 * Ties a request step to its owner's lifecycle (kind 0): when the owner is destroyed the step is
 * cancelled and this observer removes itself.
 */
public final class LifecycleBinder implements LifecycleEventObserver {
    public final ChainStep step;
    public final LifecycleOwner owner;
    public final byte kind;

    public LifecycleBinder(ChainStep step, LifecycleOwner owner, byte kind) {
        this.step = step;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.getLifecycle().removeObserver(this);
            step.cancel();
        }
    }
}
