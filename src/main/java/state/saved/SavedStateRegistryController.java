/*
 * Attaches a SavedStateRegistry to its owner and holds the flags used while restoring state.
 * performAttach must run while the owner's lifecycle is still INITIALIZED; once it succeeds, an
 * observer tied to this controller is added to that lifecycle and the attached flag blocks a
 * second call.
 */
package state.saved;

import Logs.Logger2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.internal.SavedStateRegistryImpl;
import app.reflect.Internals;

import androidx.savedstate.SavedStateRegistryOwner;

import app.media.ImageViewerLauncher;
import app.vote.VoteLifecycleObserver;

import android.os.Bundle;

import java.util.LinkedHashMap;

/**
 * {@code SavedStateRegistryController} 负责在所有者的初始化阶段附加 {@link SavedStateRegistry}。
 */
public final class SavedStateRegistryController {
    public final SavedStateRegistryOwner owner;
    public final SavedStateRegistry savedStateRegistry;
    public final ImageViewerLauncher observers;
    /**
     * 用于跟踪注册表和恢复状态。
     */
    public boolean restored;
    /**
     * 保存的状态存储
     */
    public final LinkedHashMap components;
    /**
     * 是否允许恢复
     */
    public boolean restoreAllowed;
    public Bundle savedState;
    /**
     * 是否已附加
     */
    public boolean attached;

    /**
     * 执行 SavedStateRegistry 的附加操作并注册生命周期观察者。
     * <p>
     * 只能在所有者的生命周期初始化阶段调用，且只能调用一次。
     * </p>
     */
    public final void performAttach() {
        SavedStateRegistryOwner owner = this.owner;
        // The lifecycle is cast to LifecycleRegistry, so an owner with another Lifecycle type
        // throws here; wrong timing or a repeat call is only logged and returns without attaching.
        if (((LifecycleRegistry) owner.getLifecycle()).getCurrentState() != Lifecycle.State.INITIALIZED) {
            Logger2.warn(
                    "Restarter must be created only during owner's initialization stage");
            return;
        }
        if (this.attached) {
            Logger2.warn(
                    "SavedStateRegistry was already attached.");
            return;
        }
        ((SavedStateRegistryImpl) Internals.get(this.savedStateRegistry, "impl")).performAttach();
        owner.getLifecycle().addObserver(new VoteLifecycleObserver(this, (byte)1));
        this.attached = true;
    }

    public SavedStateRegistryController(SavedStateRegistryOwner owner, SavedStateRegistry savedStateRegistry) {
        this.owner = owner;
        this.savedStateRegistry = savedStateRegistry;
        this.observers = new ImageViewerLauncher((byte)11);
        this.components = new LinkedHashMap<>();
        // A new controller starts unattached, not restored and with no saved Bundle, but with
        // restoring allowed.
        this.restoreAllowed = true;
    }
}
