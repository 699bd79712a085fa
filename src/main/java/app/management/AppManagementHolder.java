package app.management;

import app.binding.BindingTask;

/**
 * The process-wide holder of the scanner's use-case bindings. instance is the shared holder that
 * MediaExtractorsFactory hands out; bindingTask is the owner's bindings, read when the scanner
 * binds or releases its use cases.
 */
public final class AppManagementHolder {
    public static final AppManagementHolder instance = new AppManagementHolder();

    public BindingTask bindingTask;
}
