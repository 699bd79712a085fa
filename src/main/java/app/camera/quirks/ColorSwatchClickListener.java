package app.camera.quirks;

import app.binder.Binder;
import app.delay.DelayedAction;
import app.shape.CornerTreatment;

/**
 * Handles a detail host through a Binder rebuilt for each call: schedule queues a delayed action,
 * apply applies a corner treatment, onColorSelected is told the index of the chosen colour.
 */
public interface ColorSwatchClickListener {
    void schedule(Binder binder, DelayedAction action);

    void apply(Binder binder, CornerTreatment treatment);

    void onColorSelected(int index);
}
