package app.camera.quirks;

/**
 * An observer as it is posted to a source's dispatcher or wrapped into a listener set
 * (TaskDispatcher kind 16); it is only handed on, never called here.
 */
public interface Observer {
}
