/*
 * Saves one page value into a shared WuiPageState across stops and configuration-change destroys,
 * scoped to the signed-in username. The observer stays active only while the state still maps its
 * key to this exact token object. ON_START clears the stored value and the saved flag. A stop, or
 * a configuration-change destroy not yet saved, stores the supplier's value if the same user is
 * still signed in.
 */
package app.page;

import androidx.activity.ComponentActivity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.session.AppSettings;

import com.talverex.ui.waterui.view.core.WuiPageState;

import java.util.Objects;
import java.util.function.Supplier;

public final class PageStateObserver implements LifecycleEventObserver {

    public final WuiPageState pageState;
    public final String key;
    public final Object token;
    public final boolean[] restoredFlag;
    public final ComponentActivity activity;
    public final String username;
    public final Supplier<Object> valueSupplier;

    public PageStateObserver(WuiPageState pageState, String key, Object token, boolean[] restoredFlag,
            ComponentActivity activity, String username, Supplier<Object> valueSupplier) {
        this.pageState = pageState;
        this.key = key;
        this.token = token;
        this.restoredFlag = restoredFlag;
        this.activity = activity;
        this.username = username;
        this.valueSupplier = valueSupplier;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Tokens are compared by reference, so once the map holds any other object for this key,
        // or none, the observer unregisters on the next event it sees.
        if (pageState.stateTokens.get(key) != token) {
            source.getLifecycle().removeObserver(this);
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            restoredFlag[0] = false;
            pageState.stateValues.remove(key);
        }

        boolean shouldSave = event == Lifecycle.Event.ON_STOP
                || (event == Lifecycle.Event.ON_DESTROY
                && activity.isChangingConfigurations()
                && !restoredFlag[0]);
        // The username is checked both before and after the supplier call, so a user change during
        // get stores nothing.
        if (!shouldSave || !Objects.equals(username, AppSettings.getUsername())) {
            return;
        }

        Object value = valueSupplier.get();
        String currentSessionKey = AppSettings.getUsername();
        if (Objects.equals(username, currentSessionKey)) {
            // A session key that differs from the current user first discards every saved value
            // and token; with the tokens gone, observers for those keys unregister on their next
            // event.
            if (!Objects.equals(pageState.sessionKey, currentSessionKey)) {
                pageState.stateValues.clear();
                pageState.stateTokens.clear();
                pageState.sessionKey = currentSessionKey;
            }

            if (value != null) {
                pageState.stateValues.put(key, value);
            }
        }
        // This is set after any save attempt that passes the first user check, so a later
        // configuration-change destroy does not save again until the next ON_START.
        restoredFlag[0] = true;
    }
}
