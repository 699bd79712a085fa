package com.talverex.ui.waterui.view.core;

import app.notifications.DispatchTask3;

import Logs.Logger2;


import androidx.activity.ComponentActivity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.ui2.StaggeredSpanUtil;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.session.AppSettings;

import app.page.PageStateObserver;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.Objects;
import java.util.function.Supplier;

/** Keeps WaterUI page state values and their tokens in a view model of the hosting activity. */
public final class WuiPageState extends ViewModel {

    /** In-memory state storage. */
    public final HashMap<String, Object> stateValues = new HashMap<>();
    /**
     * Each rememberState call stores a new Object here for its key, so a token from an earlier
     * call on the same key is no longer the one stored.
     */
    public final HashMap<String, Object> stateTokens = new HashMap<>();

    /**
     * The username the stored values belong to; it stays null until the first validate call.
     */
    public String sessionKey;

    /** Saves the layout manager state, the leading position and its offset for a RecyclerView. */
    public static Bundle saveRecyclerState(RecyclerView listView) {
        if (listView == null || listView.getLayoutManager() == null) return null;
        final RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        final Bundle state = new Bundle();
        // The class name lets a restore tell whether the saved "layout" state fits the current
        // layout manager.
        state.putString("manager", layoutManager.getClass().getName());
        state.putParcelable("layout", layoutManager.onSaveInstanceState());
        int minPos = StaggeredSpanUtil.getMinPosition(layoutManager);
        View holder = layoutManager.findViewByPosition(minPos);
        state.putInt("position", minPos);
        if (holder == null)
            state.putInt("offset", 0);
        else
            state.putInt("offset", layoutManager.getDecoratedTop(holder) - listView.getPaddingTop());
        return state;
    }

    /** Saves the behavior state of a view whose parent is an ActionBarHolder. */
    public static Parcelable saveBehaviorState(AppBarLayout view) {
        if (view == null || !(view.getParent() instanceof CoordinatorLayout))
            return null;
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        final CoordinatorLayout.Behavior provider = params.getBehavior();
        if (provider == null) return null;
        final CoordinatorLayout parent = (CoordinatorLayout) view.getParent();
        return provider.onSaveInstanceState(parent, view);
    }

    /**
     * Restores RecyclerView state right away and applies it once more later through the
     * dispatch task.
     */
    public static void restoreRecyclerState(RecyclerView listView, Parcelable state) {
        if (listView == null || state == null || listView.getLayoutManager() == null) return;
        final RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        // The state is applied once now and once more when the dispatch task runs.
        restoreLayoutManagerState(listView, state);
        androidx.core.view.ViewCompat.postOnAnimation(listView, new DispatchTask3(listView, layoutManager, state, (byte) 15));
    }

    public static void restoreLayoutManagerState(RecyclerView listView, Parcelable state) {
        final RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        if (layoutManager == null) return;
        // Any state that is not a Bundle, or a Bundle without "manager", goes straight to the
        // layout manager.
        if (state instanceof Bundle bundle) {
            if (bundle.containsKey("manager")) {
                if (layoutManager.getClass().getName().equals(bundle.getString("manager"))) {
                    layoutManager.onRestoreInstanceState(bundle.getParcelable("layout"));
                } else {
                    // Another layout manager type: only the position and offset can be reused.
                    int pos = bundle.getInt("position", RecyclerView.NO_POSITION);
                    if (pos != RecyclerView.NO_POSITION) {
                        StaggeredSpanUtil.scrollToPositionWithOffset(layoutManager, pos, bundle.getInt("offset"));
                    }
                }
                // A Bundle keyed by "manager" must not also be passed as layout manager state.
                return;
            }
        }
        layoutManager.onRestoreInstanceState(state);
    }

    /** Restores the behavior state, installing an AppBarLayout.Behavior when the view has none. */
    public static void restoreBehaviorState(AppBarLayout view, Parcelable state) {
        if (view == null || state == null || !(view.getParent() instanceof CoordinatorLayout))
            return;
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        CoordinatorLayout.Behavior provider = params.getBehavior();
        if (provider == null) {
            // A behavior is installed first so that the state has a target to restore into.
            provider = new AppBarLayout.Behavior();
            params.setBehavior(provider);
        }

        final CoordinatorLayout parent = (CoordinatorLayout) view.getParent();
        provider.onRestoreInstanceState(parent, view, state);
    }

    /**
     * Returns the state value saved earlier under the key, or null, and registers a new token for
     * the key. A page state observer is added to the lifecycle of the hosting activity.
     *
     * <p> Returns null when the context does not lead to an activity.
     */
    public static Object rememberState(Context context, String key, Supplier supplier) {
        ComponentActivity activity = null;
        // Unwrap the context until the hosting activity is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof ComponentActivity) {
                activity = (ComponentActivity) context;
                break;
            }
            final Context baseContext = ((ContextWrapper) context).getBaseContext();
            // Stop when the base context is the same object, or the loop would never end; a null
            // base context ends it too.
            if (baseContext == context) break;
            context = baseContext;
        }
        if (activity == null) {
            return null;
        }

        /* Obtain the page state from the view model store of the activity. */
        final ViewModelStore viewModelStore = activity.getViewModelStore();
        final ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        final CreationExtras creationExtras = activity.getDefaultViewModelCreationExtras();
        final var viewModelProvider = new ViewModelProvider(viewModelStore, factory, creationExtras);
        final KClass modelKey = JvmClassMappingKt.getKotlinClass(WuiPageState.class);
        final String qualifiedName = modelKey.getQualifiedName();
        if (qualifiedName == null) {
            Logger2.fail("Local and anonymous classes can not be ViewModels");
            return null;
        }
        final WuiPageState pageState = viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), WuiPageState.class);
        final HashMap<String, Object> stateMap = pageState.stateValues;
        final HashMap<String, Object> tokenMap = pageState.stateTokens;
        // Values saved for another username are dropped before any read.
        pageState.validate(AppSettings.getUsername());
        // The value is handed out only once; a second call with the same key returns null unless
        // something stores it again.
        final Object oldState = stateMap.remove(key);
        final var renderToken = new Object();
        tokenMap.put(key, renderToken);

        activity.getLifecycle().addObserver(new PageStateObserver(pageState, key, renderToken, new boolean[]{false}, activity, pageState.sessionKey, supplier));
        return oldState;
    }

    /** Drops all stored values and tokens when the session key changes. */
    private void validate(String username) {
        // Objects.equals treats two nulls as equal, so a null username never clears state when the
        // session key is also null.
        if (!Objects.equals(sessionKey, username)) {
            stateValues.clear();
            stateTokens.clear();
            sessionKey = username;
        }
    }

    @Override
    public void onCleared() {
        stateValues.clear();
        stateTokens.clear();
    }
}
