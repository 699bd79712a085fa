package app.ui3;

/**
 * Logging options of one detector module: its name, and whether its events go out through the
 * default transport (otherwise the JSON one).
 */
public final class ModuleRequest {
    public final String moduleName;
    public final boolean enabled;

    public ModuleRequest(String moduleName, boolean enabled) {
        this.moduleName = moduleName;
        this.enabled = enabled;
    }
}
