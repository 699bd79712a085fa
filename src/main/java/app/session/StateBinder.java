/*
 * Binds activities to one shared, lazily created SessionManager. bind finds the activity behind a
 * context and replaces any earlier binding for it with a new LoginSessionObserver. It hooks the
 * observer to the user preferences and, when available, the activity lifecycle. It then either
 * hands the observer the current login result at once, or registers it for a later result and may
 * start a refresh.
 */
package app.session;


import app.surface.DefaultProviderFactory;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function0;

import app.upload.UploadResult;

import app.community.callbacks.DispatchingContinuation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Objects;
import java.util.WeakHashMap;

public abstract class StateBinder {
    /**
     * Weakly keyed by activity, so an entry disappears once its activity is collected. It holds at
     * most one binding per activity.
     */
    public static final WeakHashMap bindings = new WeakHashMap();

    public static SessionManager instance;

    /**
     * Created on the first call from the application context's "user" preferences and then cached;
     * later calls ignore the context argument.
     */
    public static SessionManager getInstance(Context context) {
        SessionManager instance = StateBinder.instance;
        if (instance == null) {
            instance = new SessionManager(
                    Objects.requireNonNull(
                            context.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE)),
                    new RegistrationKey((byte) 22),
                    new DefaultProviderFactory((byte) 28)
            );
            StateBinder.instance = instance;
        }
        return instance;
    }

    public static void bind(
            Context context,
            Function0 activeCallback,
            Function0 restoringCallback,
            Function0 inactiveCallback
    ) {
        Context base = context;
        // Unwraps wrapper contexts until it reaches an Activity or a context that is not a
        // wrapper. If no Activity is found, bind does nothing.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        Activity activity = base instanceof Activity ? (Activity) base : null;
        if (activity == null || !SessionUtils.requireLogin(activity)) {
            return;
        }
        WeakHashMap map = bindings;
        LoginSessionObserver oldBinding = (LoginSessionObserver) map.remove(activity);
        if (oldBinding != null) {
            oldBinding.close();
        }
        SessionManager manager = getInstance(activity);
        LoginSessionObserver binding = new LoginSessionObserver(
                activity,
                manager,
                activeCallback,
                restoringCallback,
                inactiveCallback
        );
        map.put(activity, binding);
        binding.prefs.registerOnSharedPreferenceChangeListener(binding);
        LifecycleOwner owner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
        if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(binding);
            }
        }
        manager.checkCredentials();
        UploadResult currentState = manager.loginResult;
        DispatchingContinuation listener = binding.preferenceListener;
        // A settled result, meaning present with no login in progress, is delivered synchronously
        // and the listener is never added. Otherwise the listener is queued, and refreshLogin runs
        // only if checkCredentials still leaves loginResult null.
        if (currentState != null && !manager.loginInProgress) {
            listener.invoke(currentState);
            return;
        }
        manager.listeners.add(listener);
        manager.checkCredentials();
        if (manager.loginResult == null) {
            manager.refreshLogin();
        }
    }

}
