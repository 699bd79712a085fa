package app.camera.dispatch;

import app.http.HttpRequest;
import app.request.RequestBuilder;

/**
 * An HTTP request fixed from a RequestBuilder: the target URL, the method, the headers and the
 * body as they stood when the request was made. Later changes to the builder do not reach it.
 */
public final class AuthRequest {

    public final HttpRequest url;

    public final String method;

    public final java.util.Map<String, String> headers;

    public final Object body;

    public AuthRequest(RequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new java.util.LinkedHashMap<>(builder.headers);
        this.body = builder.body;
    }
}
