package app.camera.quirks;

import app.binding.BindingTask;

/**
 * Carries commands to the bindings of one task: a key-matching removal runs against
 * bindingTask's bindings under its target's lock.
 */
public final class CommandBus {
    public final BindingTask bindingTask;

    public CommandBus(BindingTask bindingTask) {
        this.bindingTask = bindingTask;
    }
}
