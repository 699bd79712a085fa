package app.ui2;

import android.content.Context;

import app.picker.PickerSession;

import mlkit.internal.InstanceIdProvider;

/**
 * The loader one LoaderFactory kind 1 builds for a context, its instance id provider and a picker
 * session; picker is what its CallableTask kind 2 hands back once checked.
 */
public final class VideoPickerLoader {
    /** The shared default the factory reads before it builds a loader. */
    public static final Object videoPicker = new Object();

    public final Context context;
    public final InstanceIdProvider provider;
    public final PickerSession session;
    public Object picker;

    public VideoPickerLoader(Context context, InstanceIdProvider provider, PickerSession session) {
        this.context = context;
        this.provider = provider;
        this.session = session;
    }
}
