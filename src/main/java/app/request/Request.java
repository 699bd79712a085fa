package app.request;

import java.util.Map;

/** An HTTP request: address, method, headers, body (null for none) and timeout in milliseconds. */
public abstract class Request {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final byte[] body;
    public final int timeout;

    protected Request(String url, String method, Map<String, String> headers, byte[] body, int timeout) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.timeout = timeout;
    }
}
