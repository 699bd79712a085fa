/*
 * Tracks, for one activity, whether the login session seen at construction is still current, and
 * shuts itself down once it is not. The constructor takes a snapshot of the stored username and
 * token and of the manager's sessionRevision; isSessionValid compares all of them against live
 * state. A username or token change that invalidates the snapshot closes the observer, and so do
 * onStop and onDestroy. close detaches preferenceListener from the manager and this object from
 * the preferences and lifecycle. It also dismisses any pending ConfirmDialog and removes the
 * StateBinder entry that points at this observer.
 */
package app.session;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import app.community.callbacks.DispatchingContinuation;
import app.sheet.ConfirmDialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public final class LoginSessionObserver implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        DefaultLifecycleObserver {
    public final Activity activity;
    public final SessionManager manager;
    public final Function0 onLoginCallback;
    public final Function0 onLogoutCallback;
    public final Function0 onExpiredCallback;
    public final SharedPreferences prefs;
    public final String expectedUsername;
    public final String expectedToken;
    public final long expectedVersion;
    public final DispatchingContinuation preferenceListener;
    public boolean closed;
    public ConfirmDialog pendingTask;

    public LoginSessionObserver(
            Activity activity,
            SessionManager manager,
            Function0 onLoginCallback,
            Function0 onLogoutCallback,
            Function0 onExpiredCallback
    ) {
        this.activity = activity;
        this.manager = manager;
        this.onLoginCallback = onLoginCallback;
        this.onLogoutCallback = onLogoutCallback;
        this.onExpiredCallback = onExpiredCallback;
        prefs = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
        String storedUsername = prefs.getString("username", "");
        // A null value is turned into an empty string, so isSessionValid can reject a missing
        // login by its length.
        expectedUsername = storedUsername == null ? "" : storedUsername;
        String storedToken = prefs.getString("token", "");
        expectedToken = storedToken != null ? storedToken : "";
        // Syncing first makes the captured revision reflect the stored credentials, so it changes
        // only on a later reset.
        manager.checkCredentials();
        expectedVersion = manager.sessionRevision;
        preferenceListener = new DispatchingContinuation(this, (byte) 21);
    }

    public boolean isSessionValid() {
        // Preferences are read live, so a change made without a listener callback still makes this
        // false; an empty snapshot or a finishing or destroyed activity is always invalid.
        return !closed
                && !activity.isFinishing()
                && !activity.isDestroyed()
                && manager.sessionRevision == expectedVersion
                && expectedUsername.length() > 0
                && expectedToken.length() > 0
                && kotlin.jvm.internal.Intrinsics.areEqual(prefs.getString("username", ""), expectedUsername)
                && kotlin.jvm.internal.Intrinsics.areEqual(prefs.getString("token", ""), expectedToken);
    }

    public void close() {
        // The guard lets close run once, although onStop, onDestroy and preference changes can
        // each call it.
        if (closed) {
            return;
        }
        closed = true;
        manager.listeners.remove(preferenceListener);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        // Activities that are not a LifecycleOwner have no observer to remove.
        Lifecycle lifecycle = activity instanceof LifecycleOwner
                ? ((LifecycleOwner) activity).getLifecycle()
                : null;
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        if (pendingTask != null) {
            pendingTask.dismiss();
            pendingTask = null;
        }
        // The identity check keeps a newer observer bound to the same activity from being removed.
        if (StateBinder.bindings.get(activity) == this) {
            StateBinder.bindings.remove(activity);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        close();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        close();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is handled like a credential change, so the snapshot is checked again.
        if (key == null || key.equals("username") || key.equals("token")) {
            if (!isSessionValid()) {
                close();
            }
        }
    }
}
