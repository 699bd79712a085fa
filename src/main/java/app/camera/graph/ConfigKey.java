package app.camera.graph;

/**
 * The config of one camera stream, the key under which the session graph's state holds that
 * stream (ConfigValue) and the use-case config maps it to its surface. Keys compare by identity.
 */
public final class ConfigKey {
}
