package app.camera.graph;

/**
 * One stream of the session graph; value is its stream id.
 */
public final class ConfigValue {
    public final int value;

    public ConfigValue(int value) {
        this.value = value;
    }
}
