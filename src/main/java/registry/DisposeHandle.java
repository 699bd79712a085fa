package registry;

import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.reflect.Internals;

import com.google.android.gms.tasks.CancellationTokenSource;

import java.util.Map;

/**
 * The onDispose of an effect; kind selects what is undone and first, second and third hold what
 * that needs.
 */
public final class DisposeHandle implements DisposableEffectResult {
    // 0: a state holder's registry for a key, or a registration and the saver it registered;
    // 1: a listener set and the listener added to it; 2: a lifecycle observer and its cancel
    // source; 3: a view tracker and the view it tracks.
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DisposeHandle(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    public DisposeHandle(Object obj, Object obj2, byte b) {
        this(obj, obj2, null, b);
    }

    @Override
    public void dispose() {
        switch (this.kind) {
            case 0: {
                if (this.first instanceof effects.Registration) {
                    ((effects.Registration) this.first).registry.unregister(this.second);
                    return;
                }
                // The state holder (package-private in the library) keeps its registries and
                // saved states under these names; the key's state is saved only when the
                // registry removed is the one this effect put.
                Object holder = this.first;
                SaveableStateRegistry registry = (SaveableStateRegistry) this.third;
                MutableScatterMap registries = (MutableScatterMap) Internals.get(holder, "registries");
                if (registries.remove(this.second) == registry) {
                    Internals.call(holder, "saveTo", registry, (Map) Internals.get(holder, "savedStates"), this.second);
                }
                return;
            }
            case 1:
                ((listeners.ListenerSet) this.first).remove(this.second);
                return;
            case 2:
                ((LifecycleOwner) this.first).getLifecycle().removeObserver((LifecycleObserver) this.second);
                ((CancellationTokenSource) this.third).cancel();
                return;
            case 3:
                ((modifiers.ViewTracker) this.first).detach((android.view.View) this.second);
                return;
            default:
                return;
        }
    }
}
