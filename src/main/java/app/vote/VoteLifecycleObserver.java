/*
 * Routes Android lifecycle events to one of four targets chosen by a tag byte, so one observer
 * class serves several owners. The constructor stores the tag and the target without checking
 * them. The cast happens on every event, so a mismatched pair fails with a ClassCastException as
 * soon as an event arrives. Each case reacts to at most two events and returns on every other
 * event.
 */
package app.vote;

import androidx.compose.runtime.Recomposer;
import app.appversions.AppDownloadButton;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import state.saved.SavedStateRegistryController;

/**
 * loadState decides what lock holds: 0 a VotePresenter, 1 a SavedStateRegistryController, 2 a
 * Recomposer, anything else an AppDownloadButton. All other events are ignored.
 */
public final class VoteLifecycleObserver implements LifecycleEventObserver {
    public final byte loadState;
    public final Object lock;

    public VoteLifecycleObserver(Object obj, byte b) {
        this.loadState = b;
        this.lock = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
        switch (this.loadState) {
            case 0:
                VotePresenter votePresenter = (VotePresenter) this.lock;
                // On resume the vote list is reloaded or refreshed through refreshItems, which
                // itself does nothing while a full load or a refresh is running.
                if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                    votePresenter.refreshItems();
                    return;
                }
                return;
            case 1:
                SavedStateRegistryController savedStateRegistryController = (SavedStateRegistryController) this.lock;
                // restoreAllowed is true only between ON_START and ON_STOP; a later ON_START sets
                // it true again.
                if (lifecycleEvent == Lifecycle.Event.ON_START) {
                    savedStateRegistryController.restoreAllowed = true;
                    return;
                } else if (lifecycleEvent == Lifecycle.Event.ON_STOP) {
                    savedStateRegistryController.restoreAllowed = false;
                    return;
                } else {
                    return;
                }
            case 2:
                Recomposer recomposer = (Recomposer) this.lock;
                if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                    recomposer.cancel();
                    return;
                }
                return;
            default:
                AppDownloadButton appDownloadButton = (AppDownloadButton) this.lock;
                // On resume the installed state is refreshed before tryAutoInstall is called. Only
                // ON_DESTROY releases the button.
                if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                    appDownloadButton.refreshInstalledState();
                    appDownloadButton.tryAutoInstall();
                }
                if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) {
                    appDownloadButton.release();
                    return;
                }
                return;
        }
    }
}
