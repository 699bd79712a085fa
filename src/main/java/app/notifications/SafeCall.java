package app.notifications;

import android.os.Handler;

import app.callbacks.ActionCallable;
import app.collections.EmptyLists;
import app.results.Unit;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Wraps another callable; mode decides how a null inner and a thrown exception are handled.
 */
public final class SafeCall implements ActionCallable {

    public final ActionCallable inner;

    public final byte mode;

    public SafeCall(ActionCallable inner, byte mode) {
        this.mode = mode;
        this.inner = inner;
    }

    @Override
    public final Object call() {
        ActionCallable invoker = inner;
        switch(mode) {
            case 0: {
                // Mode 0 tolerates a null inner and drops its result.
                if (invoker != null) {
                    invoker.call();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Mode 1 needs a non-null inner whose result is a Handler or null.
                return (Handler) invoker.call();
            }
            default: {
                List list;
                try {
                    // The callee may throw this checked exception without declaring it.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Only SSLPeerUnverifiedException turns into an empty list; any other
                    // exception reaches the caller.
                    list = (List) invoker.call();
                } catch (SSLPeerUnverifiedException e) {
                    list = EmptyLists.EMPTY;
                }
                return list;
            }
        }
    }
}
