package app.camera.request;

import app.graph.RequestPayload;

/** Processes the requests handed to it (app.listeners' DispatchRunnable's default kind). */
public interface RequestProcessor {
    void process(RequestPayload payload);
}
