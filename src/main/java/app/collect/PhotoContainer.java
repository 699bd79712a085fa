package app.collect;

import android.content.Context;

import mlkit.internal.InstanceIdProvider;

/**
 * The logging client one LoaderFactory kind 0 builds for a context and its instance id provider;
 * photo is what its CallableTask kind 0 hands back once checked.
 */
public final class PhotoContainer {
    /** The shared default the factory reads before it builds a container. */
    public static final Object DEFAULT = new Object();

    public final Context context;
    public final InstanceIdProvider provider;
    public Object photo;

    public PhotoContainer(Context context, InstanceIdProvider provider) {
        this.context = context;
        this.provider = provider;
    }
}
