package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.discover.DiscoverHomeView;

/**
 * Watches the activity that hosts a DiscoverHomeView: once it is destroyed the view counts as
 * finished and every request still in flight goes stale.
 */
public final class LifecycleObserver implements LifecycleEventObserver {
    public final DiscoverHomeView owner;

    public LifecycleObserver(DiscoverHomeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.finished = true;
            owner.requestCounter++;
            source.getLifecycle().removeObserver(this);
        }
    }
}
