/*
 * Holds two dispatch scopes, executor and dispatcher pairs for io, main and background work, and a
 * handler and a checker that are built lazily from what the constructor is given.
 * runBlockingCheckedOrNull blocks the calling thread while a callback runs on the io dispatcher.
 * getHandler creates the handler on first use.
 */
package app.core2;

import app.coroutines.AdapterDelegate;
import app.coroutine.CoroutineLauncher;
import app.flow.FlowDispatcher;

import app.notifications.Checker;
import app.notifications.EquipmentItemView;
import app.notifications.OnReleaseCallback;

import android.os.Handler;
import android.util.Log;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

public final class ImageLoader {
    public final FlowDispatcher defaultScope;

    public final FlowDispatcher mainScope;

    public final Executor ioExecutor;

    public final AdapterDelegate ioDispatcher;

    public final Executor mainExecutor;

    public final AdapterDelegate mainDispatcher;

    public final Executor backgroundExecutor;

    public final AdapterDelegate backgroundDispatcher;

    public final kotlin.Lazy handlerLazy;

    public final kotlin.Lazy checkerLazy;

    public ImageLoader(FlowDispatcher defaultScope, FlowDispatcher mainScope, Executor ioExecutor, AdapterDelegate ioDispatcher, Executor mainExecutor, AdapterDelegate mainDispatcher, Executor backgroundExecutor, AdapterDelegate backgroundDispatcher, Function0 threadFactory, Checker dispatchIntervalNanos) {
        // getClass() throws NullPointerException when either scope is null, so construction fails
        // early; the other arguments are stored without a check.
        defaultScope.getClass();
        mainScope.getClass();
        this.defaultScope = defaultScope;
        this.mainScope = mainScope;
        this.ioExecutor = ioExecutor;
        this.ioDispatcher = ioDispatcher;
        this.mainExecutor = mainExecutor;
        this.mainDispatcher = mainDispatcher;
        this.backgroundExecutor = backgroundExecutor;
        this.backgroundDispatcher = backgroundDispatcher;
        // The handler and the checker are each wrapped in a kotlin.Lazy. getHandler reads the
        // handler through it.
        EquipmentItemView equipmentItemView = new EquipmentItemView(threadFactory, (byte) 1);
        // Neither wrapped value is built here; Kotlin's lazy runs its initializer once, on the
        // first getValue, and synchronizes that first access by default.
        this.handlerLazy = kotlin.LazyKt.lazy(equipmentItemView);
        OnReleaseCallback onReleaseCallback = new OnReleaseCallback(dispatchIntervalNanos, (byte) 9);
        this.checkerLazy = kotlin.LazyKt.lazy(onReleaseCallback);
    }

    /**
     * The callback and timeout go to a ColorSwatchClickListener that runBlocking runs on
     * ioDispatcher, and its result is returned; if the wait is interrupted, the exception is
     * logged under the tag CXCP and null is returned.
     */
    public final Object runBlockingCheckedOrNull(long timeout, Callbacks.Callback callback) {
        try {
            if (false) {
                throw new InterruptedException();
            }
            return CoroutineLauncher.runBlocking(this.ioDispatcher, new ColorSwatchClickListener(this, callback, timeout, null));
        } catch (InterruptedException e) {
            Log.i("CXCP", "runBlockingCheckedOrNull cancelled by thread interruption", e);
            return null;
        }
    }

    public final Handler getHandler() {
        return (Handler) this.handlerLazy.getValue();
    }
}
