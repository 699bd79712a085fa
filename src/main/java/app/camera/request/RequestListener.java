package app.camera.request;

/** Listens to the progress of a submitted request. */
public interface RequestListener {
}
