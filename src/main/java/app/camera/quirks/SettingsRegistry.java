package app.camera.quirks;

import androidx.camera.core.impl.Observable;

import app.camera.session.SessionState;

import java.util.concurrent.Executor;

/**
 * Registers observers of SettingsHolder's quirk settings: each is kept in the session state and
 * gets the current settings on its executor at once.
 */
public final class SettingsRegistry {
    public final SessionState state;

    public SettingsRegistry(SessionState state) {
        this.state = state;
    }

    public final void registerSettings(Executor executor, Observable.Observer observer) {
        synchronized (this.state.lock) {
            this.state.map.put(observer, executor);
            this.state.listeners.add(observer);
        }
        QuirkSettings settings = this.state.quirks.get();
        executor.execute(() -> observer.onNewData(settings));
    }
}
