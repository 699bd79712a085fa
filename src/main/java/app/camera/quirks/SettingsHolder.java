/*
 * Process-wide singleton that owns a SessionState and a SettingsRegistry built over it. The
 * constructor fills in every state field before the registry receives the state: lock, zero count,
 * not ready, empty map, copy-on-write listener set, and quirk settings seeded with the defaults.
 */
package app.camera.quirks;

import app.camera.session.SessionState;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

public final class SettingsHolder {
    /**
     * The global flag is true and there are no overrides, so a quirk is active exactly when the
     * device reports it.
     */
    public static final QuirkSettings defaultQuirks = new QuirkSettings(true, null, null);
    public final SessionState state;
    public final SettingsRegistry registry;
    /**
     * Static fields initialise in textual order, so defaultQuirks already exists when this
     * constructor seeds the AtomicReference.
     */
    public static final SettingsHolder instance = new SettingsHolder();

    public SettingsHolder() {
        SessionState sessionState = new SessionState();
        sessionState.lock = new Object();
        sessionState.count = 0;
        sessionState.ready = false;
        sessionState.map = new HashMap<>();
        sessionState.listeners = new CopyOnWriteArraySet<>();
        sessionState.quirks = new AtomicReference<>(defaultQuirks);
        this.state = sessionState;
        this.registry = new SettingsRegistry(sessionState);
    }
}
