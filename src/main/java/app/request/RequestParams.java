package app.request;

import java.util.Map;

/**
 * What a request is built from: address, method, headers, body (null for none) and timeout in
 * milliseconds. A RequestFactory turns it into a Request with the same values.
 */
public final class RequestParams {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final byte[] body;
    public final int timeout;

    public RequestParams(String url, String method, Map<String, String> headers, byte[] body, int timeout) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.timeout = timeout;
    }
}
