package app.camera.request;

/** A capture request as a RequestProcessor submits it. */
public class RequestSpec {
}
