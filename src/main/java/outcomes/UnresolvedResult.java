package outcomes;

/**
 * No combination of the features is supported by the camera.
 */
public final class UnresolvedResult {
}
