/*
 * runLocked raises a key's version, locks the key and returns the new version. unlockIfVersion
 * unlocks the key and raises the version again, but only when the caller passes that exact
 * version. runIfVersion acts only when the key is unlocked and at the expected version. Example:
 * at version 3, runLocked returns 4, and unlockIfVersion(key, 4) leaves version 5, so the stale
 * values 3 and 4 are refused after that.
 */
package app.chat2;

import app.adapter.JsonMapper;

import java.util.HashMap;

/** Per-key version counter with a lock flag, used to run actions only for the current version. */
public abstract class KeyedGate {

    public static final HashMap states = new HashMap();

    public static GateState stateFor(String key) {
        return (GateState) (states.computeIfAbsent(key,
                new JsonMapper((byte) 6)));
    }

    /** Returns -1 while the key is locked. */
    public static synchronized long currentVersion(String chatKey) {
        GateState state = stateFor(chatKey);
        return state.locked ? -1 : state.version;
    }

    public static synchronized void unlockIfVersion(String chatKey, long expectedVersion,
                                           Runnable action) {
        GateState state = stateFor(chatKey);
        if (!state.locked || state.version != expectedVersion)
            return;
        state.locked = false;
        state.version++;
        action.run();
    }

    public static synchronized long runLocked(Runnable action, String chatKey) {
        GateState state = stateFor(chatKey);
        state.version++;
        state.locked = true;
        action.run();
        return state.version;
    }

    public static synchronized void runIfVersion(String chatKey, long expectedVersion,
                                        Runnable action) {
        GateState state = stateFor(chatKey);
        if (expectedVersion < 0 || state.locked || state.version != expectedVersion)
            return;
        action.run();
    }
}
