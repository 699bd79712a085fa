package app.picker;

import android.content.Context;

import app.ui2.PickerOptions;

/**
 * The session a LoaderFactory of kind 1 builds for its video picker loader: the context and the
 * options as the factory was asked.
 */
public final class PickerSession {
    public final Context context;
    public final PickerOptions options;

    public PickerSession(Context context, PickerOptions options) {
        this.context = context;
        this.options = options;
    }
}
