package app.di;

import app.components.ComponentKey;

import mlkit.internal.LoginPage;
import mlkit.internal.OnTabSelectedListener;

/** The instances one component is built from; any of them may be null when not registered. */
public final class ComponentBundle {
    public final ComponentKey key;
    public final OnTabSelectedListener listener;
    public final LoginPage page;

    public ComponentBundle(ComponentKey key, OnTabSelectedListener listener, LoginPage page) {
        this.key = key;
        this.listener = listener;
        this.page = page;
    }
}
