package app.selection;

/**
 * Limits the requests of the camera factory; the factory keeps the one it is given.
 */
public interface RequestSource {
}
