package app.graph;

/**
 * A request as a RequestProcessor (app.camera.request) takes it to process; app.listeners'
 * DispatchRunnable hands one over on its default kind. No caller reads into it, so it carries no
 * members.
 */
public final class RequestPayload {
}
