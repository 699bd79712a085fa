package app.camera.session;

import app.camera.quirks.QuirkSettings;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared state behind the process-wide quirk settings: the current settings, the listeners told of
 * a change, and the bookkeeping guarded by lock.
 */
public final class SessionState {
    public Object lock;
    public int count;
    public boolean ready;
    public HashMap map;
    public CopyOnWriteArraySet listeners;
    public AtomicReference<QuirkSettings> quirks;
}
